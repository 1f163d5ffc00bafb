// Stand-in for Minecraft's SoundType: only the names the mod picks.
package net.minecraft.world.level.block;

public enum SoundType {
    STONE, METAL, DEEPSLATE
}
