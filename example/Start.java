// The start: loads the mod as a single-player client through the stand-in loader, turns a red
// magnetic shaft with a creative motor and prints the speed of a blue shaft 6 blocks further on,
// then opens the red shaft's Ponder and plays each scene to its end.
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlockEntity;

import java.nio.file.Files;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Builds a small kinetic setup in a fresh single-player world and reports what reached the far
 * end. The motor at x = 0 faces east into a red magnetic shaft at x = 1, and a blue magnetic shaft
 * sits at x = 7, six blocks beyond the red one.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, args);
        // Each run makes a new temporary directory, so the world never carries blocks over from an
        // earlier run.
        Level level = Minecraft.getInstance().startSinglePlayer(Files.createTempDirectory("world")).overworld();

        BlockPos motor = new BlockPos(0, 64, 0);
        // Flag 3 on setBlock both updates neighbours and sends the change to clients.
        level.setBlock(motor, AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(BlockStateProperties.FACING, Direction.EAST), 3);
        ((CreativeMotorBlockEntity) level.getBlockEntity(motor)).setGeneratedSpeed(32);
        // Both shafts come from shaft(), so they share the X axis with the motor's east-facing
        // output.
        level.setBlock(motor.relative(Direction.EAST, 1), shaft("red_magnetic_shaft"), 3);
        level.setBlock(motor.relative(Direction.EAST, 7), shaft("blue_magnetic_shaft"), 3);

        // The blue shaft's speed is read only after five client ticks, not straight after the
        // blocks are placed.
        for (int tick = 0; tick < 5; tick++) {
            Minecraft.getInstance().tick();
        }
        // The "32 RPM" in this label is typed by hand and has to match setGeneratedSpeed(32)
        // above.
        System.out.println("motor: 32 RPM, blue magnetic shaft: "
                + ((KineticBlockEntity) level.getBlockEntity(motor.relative(Direction.EAST, 7))).getSpeed() + " RPM");
        // Each scene in the red shaft's Ponder is played to its end before its id and its count of
        // scene particles are printed.
        for (PonderScene scene : PonderIndex.open(ResourceLocation.fromNamespaceAndPath("magnetic_shafts", "red_magnetic_shaft"))) {
            scene.play();
            System.out.println("ponder: " + scene.id + ", " + scene.getWorld().sceneParticles.size() + " beam particles");
        }
    }

    /**
     * Looks up a block by path in the magnetic_shafts namespace and returns its default state laid
     * along the X axis.
     */
    private static net.minecraft.world.level.block.state.BlockState shaft(String name) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("magnetic_shafts", name))
                .defaultBlockState().setValue(BlockStateProperties.AXIS, Direction.Axis.X);
    }
}
