/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): the materials that PVPBATTLES and its config.yml name, with their 1.8 numeric ids. */
package org.bukkit;

public enum Material {
	AIR(0), CHEST(54), REDSTONE_WIRE(55), SIGN_POST(63), WALL_SIGN(68), HOPPER(154), BOW(261), ARROW(262),
	IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272), STONE_AXE(275), DIAMOND_SWORD(276), FEATHER(288),
	BREAD(297), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
	IRON_HELMET(306), GRILLED_PORK(320), GOLDEN_APPLE(322), PAPER(339), COOKED_BEEF(364), BLAZE_ROD(369);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/**
	 * Unlisted ids Bukkit knows still give null.
	 */
	@Deprecated
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
