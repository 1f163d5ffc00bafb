// Stand-in for Minecraft's MapColor: only the names the mod picks.
package net.minecraft.world.level.material;

public enum MapColor {
    NONE, STONE, METAL, DEEPSLATE, COLOR_GRAY
}
