/*
 * Builds four Ponder scenes for the magnetic shafts: a basic connection scene and a shielding
 * scene, each with or without a relay in the middle. Both scene bodies first call prepare, which
 * lays out a creative motor, a red transmitter, an optional relay, a blue receiver and a
 * speedometer in one row along X at y=2, z=4. They then reveal sections and set kinetic speeds so
 * that rotation seems to cross or fail to cross the link. Beams from MagneticPonderBeam are timed
 * to match the idles. The ids passed to title are the names that ModPonderScenes orders scenes
 * against.
 */
package fr.zalriza.magnetic_shafts.ponder;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.DirectionalAxisKineticBlock;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import fr.zalriza.magnetic_shafts.registry.ModBlocks;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public final class MagneticShaftScenes {
    private MagneticShaftScenes() {}

    /**
     * Red at x=1, relay at x=4 and blue at x=7 make each relay link 3 blocks long and the direct
     * link 6 blocks long, both within the 16-block limit that the scene text states.
     */
    private static final BlockPos RED = new BlockPos(1, 2, 4);
    private static final BlockPos RELAY = new BlockPos(4, 2, 4);
    private static final BlockPos BLUE = new BlockPos(7, 2, 4);

    /**
     * Puts a shaft on the X axis so that it lines up with the motor-to-speedometer row.
     */
    static BlockState shaft(BlockState state) {
        return state.setValue(BlockStateProperties.AXIS, Direction.Axis.X);
    }

    /**
     * Blocks are placed with the particle flag off, so setting up the scene makes no block-change
     * particles.
     */
    private static void prepare(CreateSceneBuilder scene, SceneBuildingUtil util, boolean relay) {
        scene.configureBasePlate(0, 0, 9);
        scene.scaleSceneView(0.9f);
        scene.world().setBlock(new BlockPos(0, 2, 4), AllBlocks.CREATIVE_MOTOR.getDefaultState()
                .setValue(BlockStateProperties.FACING, Direction.EAST), false);
        scene.world().setBlock(RED, shaft(ModBlocks.RED_MAGNETIC_SHAFT.getDefaultState()), false);
        scene.world().setBlock(BLUE, shaft(ModBlocks.BLUE_MAGNETIC_SHAFT.getDefaultState()), false);
        // The speedometer sits just east of the blue receiver, and the scenes set its speed in the
        // same selection as the receiver's.
        scene.world().setBlock(new BlockPos(8, 2, 4), AllBlocks.SPEEDOMETER.getDefaultState()
                .setValue(BlockStateProperties.FACING, Direction.SOUTH)
                .setValue(DirectionalAxisKineticBlock.AXIS_ALONG_FIRST_COORDINATE, true), false);
        if (relay) {
            scene.world().setBlock(RELAY, shaft(ModBlocks.RELAY_MAGNETIC_SHAFT.getDefaultState()), false);
        }
        scene.showBasePlate();
        scene.idle(10);
    }

    /**
     * With a relay, this draws red-to-relay and relay-to-blue beams; without one, it draws a
     * single red-to-blue beam. All of them use the same duration.
     */
    private static void links(CreateSceneBuilder scene, boolean relay, int duration) {
        if (relay) {
            MagneticPonderBeam.show(scene, Vec3.atCenterOf(RED), Vec3.atCenterOf(RELAY), duration);
            MagneticPonderBeam.show(scene, Vec3.atCenterOf(RELAY), Vec3.atCenterOf(BLUE), duration);
        } else {
            MagneticPonderBeam.show(scene, Vec3.atCenterOf(RED), Vec3.atCenterOf(BLUE), duration);
        }
    }

    public static void magneticShaftConnection(SceneBuilder builder, SceneBuildingUtil util) {
        basics(builder, util, false);
    }

    public static void magneticRelayExtension(SceneBuilder builder, SceneBuildingUtil util) {
        basics(builder, util, true);
    }

    private static void basics(SceneBuilder builder, SceneBuildingUtil util, boolean relay) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        // This first argument is the scene id that the orderAfter calls in ModPonderScenes refer
        // to.
        scene.title(relay ? "magnetic_relay_extension" : "magnetic_shaft_connection",
                relay ? "Extending magnetic connections with Relays"
                        : "Transmitting rotation wirelessly");
        prepare(scene, util, relay);
        scene.world().showSection(util.select().fromTo(0, 1, 4, 1, 2, 4), Direction.DOWN);
        // Only the motor and the red shaft spin at first; the receiver side gets the same 32
        // later, when it is revealed.
        scene.world().setKineticSpeed(util.select().fromTo(0, 2, 4, 1, 2, 4), 32);
        scene.overlay().showText(65).text("Connect the red transmitter to a rotation source.")
                .pointAt(Vec3.atCenterOf(RED)).placeNearTarget().colored(PonderPalette.RED);
        scene.idle(75);

        scene.addKeyframe();
        // The relay is revealed and spun before the blue side, with a red-to-relay beam that shows
        // the first link on its own.
        if (relay) {
            scene.world().showSection(util.select().fromTo(4, 1, 4, 4, 2, 4), Direction.DOWN);
            scene.world().setKineticSpeed(util.select().position(RELAY), 32);
            MagneticPonderBeam.show(scene, Vec3.atCenterOf(RED), Vec3.atCenterOf(RELAY), 90);
            scene.overlay().showText(75)
                    .text("A relay receives on its blue side and transmits on its red side.")
                    .pointAt(Vec3.atCenterOf(RELAY)).placeNearTarget().colored(PonderPalette.BLUE);
            scene.idle(85);
        }
        scene.world().showSection(util.select().fromTo(7, 1, 4, 8, 2, 4), Direction.DOWN);
        scene.world().setKineticSpeed(util.select().fromTo(7, 2, 4, 8, 2, 4), 32);
        // These beams last 90 ticks, longer than the 80-tick text, and the scene then idles for 95
        // ticks.
        links(scene, relay, 90);
        scene.overlay().showText(80)
                .text(relay ? "Each relay starts a new link, with up to 16 blocks per link."
                        : "The blue receiver turns at the same speed, up to 16 blocks away.")
                .pointAt(Vec3.atCenterOf(BLUE)).placeNearTarget().colored(PonderPalette.BLUE);
        scene.idle(95);

        scene.addKeyframe();
        // The beams are drawn again because the previous ones ended during that 95-tick idle.
        links(scene, relay, 85);
        scene.overlay().showControls(Vec3.atCenterOf(RED).add(0, 0.8, 0), Pointing.DOWN, 65).rightClick();
        scene.overlay().showText(75)
                .text("Right-click a shaft with an empty hand to preview its magnetic links.")
                .pointAt(Vec3.atCenterOf(RED)).placeNearTarget();
        scene.idle(90);
        scene.markAsFinished();
    }

    public static void magneticShielding(SceneBuilder builder, SceneBuildingUtil util) {
        shielding(builder, util, false);
    }

    public static void relayShielding(SceneBuilder builder, SceneBuildingUtil util) {
        shielding(builder, util, true);
    }

    private static void shielding(SceneBuilder builder, SceneBuildingUtil util, boolean relay) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title(relay ? "relay_shielding" : "magnetic_shielding",
                "Passing through blocks and magnetic shielding");
        prepare(scene, util, relay);
        // Unlike basics, this scene reveals the whole row from the motor to the speedometer at
        // once and spins all of it at 32.
        scene.world().showSection(util.select().fromTo(0, 1, 4, 8, 2, 4), Direction.DOWN);
        scene.world().setKineticSpeed(util.select().fromTo(0, 2, 4, 8, 2, 4), 32);
        // x=3 lies between red at x=1 and the next shaft (the relay at x=4 or blue at x=7), so it
        // sits on the first link in both layouts; the glass at x=5 sits on the relay-to-blue
        // stretch or in the middle of the direct link.
        BlockPos obstacle = new BlockPos(3, 2, 4);
        scene.world().setBlock(obstacle, Blocks.STONE.defaultBlockState(), false);
        scene.world().setBlock(new BlockPos(5, 2, 4), Blocks.GLASS.defaultBlockState(), false);
        links(scene, relay, 100);
        scene.overlay().showText(85)
                .text("Stone, glass, wood and copper let the magnetic field pass through.")
                .pointAt(Vec3.atCenterOf(obstacle)).placeNearTarget().colored(PonderPalette.GREEN);
        scene.idle(100);

        scene.addKeyframe();
        // Here the flag is true, so swapping stone for iron shows block-change particles.
        scene.world().setBlock(obstacle, Blocks.IRON_BLOCK.defaultBlockState(), true);
        // With a relay, the stop starts at x=4, because the iron cuts the red-to-relay link;
        // without a relay, it starts at x=7. The red side keeps turning.
        scene.world().setKineticSpeed(util.select().fromTo(relay ? 4 : 7, 2, 4, 8, 2, 4), 0);
        // The beam ends on the obstacle's west face: the center (3.5, 2.5, 4.5) minus 0.5 in x
        // gives (3.0, 2.5, 4.5), and a blocked beam keeps that end untrimmed.
        MagneticPonderBeam.blocked(scene, Vec3.atCenterOf(RED),
                Vec3.atCenterOf(obstacle).add(-0.5, 0, 0), 100);
        scene.overlay().showOutlineWithText(util.select().position(obstacle), 90)
                .text("Iron blocks stop the field: the receiving side loses its rotation.")
                .pointAt(Vec3.atCenterOf(obstacle)).placeNearTarget().colored(PonderPalette.RED);
        scene.idle(105);

        scene.addKeyframe();
        scene.overlay().showText(110)
                .text("Every block in #magnetic_shafts:blocks_magnetism blocks the field. All other blocks let it pass.")
                .pointAt(Vec3.atCenterOf(obstacle)).placeNearTarget().colored(PonderPalette.RED);
        scene.idle(120);

        if (relay) {
            scene.addKeyframe();
            scene.world().setBlock(obstacle, Blocks.GLASS.defaultBlockState(), true);
            scene.world().setBlock(new BlockPos(5, 2, 4), Blocks.IRON_BLOCK.defaultBlockState(), true);
            // Only the relay starts turning again. Blue and the speedometer stay at 0 from the
            // earlier keyframe, because the iron now sits at x=5, between the relay and blue.
            scene.world().setKineticSpeed(util.select().position(RELAY), 32);
            MagneticPonderBeam.show(scene, Vec3.atCenterOf(RED), Vec3.atCenterOf(RELAY), 100);
            // The red-to-relay link stays active; the relay-to-blue link stops at the iron block.
            MagneticPonderBeam.blocked(scene, Vec3.atCenterOf(RELAY),
                    new Vec3(5.0, 2.5, 4.5), 100);
            // The text points at the iron block's center, while the blocked beam ends on its west
            // face at x=5.0.
            scene.overlay().showText(85)
                    .text("Shielding one relay link only cuts rotation beyond that link.")
                    .pointAt(new Vec3(5.5, 2.5, 4.5)).placeNearTarget();
            scene.idle(100);
        }

        scene.addKeyframe();
        // Both obstacle spots are reset to blocks that let the field pass, so the whole row is set
        // back to 32 and the normal link beams resume.
        scene.world().setBlock(obstacle, Blocks.GLASS.defaultBlockState(), true);
        scene.world().setBlock(new BlockPos(5, 2, 4), Blocks.COPPER_BLOCK.defaultBlockState(), true);
        scene.world().setKineticSpeed(util.select().fromTo(0, 2, 4, 8, 2, 4), 32);
        links(scene, relay, 90);
        scene.overlay().showText(75)
                .text("Remove the shielding block to reconnect the magnetic transmission.")
                .pointAt(Vec3.atCenterOf(BLUE)).placeNearTarget().colored(PonderPalette.GREEN);
        scene.idle(90);
        scene.markAsFinished();
    }
}
