/*
 * Scripts two Ponder scenes, a direct link and a relayed one, in which rotation passes between
 * magnetic shafts on separately moving craft. flight() builds the blocks through an instruction
 * and shows each craft as its own section. It anchors beam endpoints to those sections, then
 * starts a FlightTransmission that on every tick re-checks beam alignment and switches kinetic
 * speeds and the rotor spin. The sections are then moved to keep, strain, break and restore
 * alignment. The fixed positions TX, RELAY and RX are shared by block placement, the beam
 * endpoints and the per-tick checks.
 */
package fr.zalriza.magnetic_shafts.ponder;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import fr.zalriza.magnetic_shafts.registry.ModBlocks;

import java.util.function.Function;

import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.TickingInstruction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.Vec3;

public final class FlyingMagnetScenes {
    /**
     * Where the shafts are placed in buildModels and where beam endpoints are anchored, so
     * changing one here moves both together. RELAY is also read back each tick to find its block
     * entity.
     */
    private static final BlockPos TX = new BlockPos(5, 4, 6);
    private static final BlockPos RELAY = new BlockPos(9, 4, 6);
    private static final BlockPos RX = new BlockPos(13, 4, 6);

    private FlyingMagnetScenes() {}

    public static void shafts(SceneBuilder scene, SceneBuildingUtil util) {
        flight(scene, util, false);
    }

    public static void relays(SceneBuilder scene, SceneBuildingUtil util) {
        flight(scene, util, true);
    }

    /**
     * Falls back to a vanilla block when the id is not registered, so the scene still builds when
     * the other mods are not installed.
     */
    private static BlockState optional(String id, Block fallback) {
        return BuiltInRegistries.BLOCK.getOptional(ResourceLocation.tryParse(id)).orElse(fallback).defaultBlockState();
    }

    private static void set(PonderLevel world, int x, int y, int z, BlockState state) {
        // Flag 3 combines Minecraft's neighbour-update and client-sync flags.
        world.setBlock(new BlockPos(x, y, z), state, 3);
    }

    private static void fill(PonderLevel world, int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
        for (BlockPos pos : BlockPos.betweenClosed(x1, y1, z1, x2, y2, z2)) world.setBlock(pos, state, 3);
    }

    private static BlockState facing(BlockState state, Direction face) {
        // Fallbacks such as wool or stairs have no FACING property, and setValue would throw on
        // them, so they pass through unchanged.
        return state.hasProperty(BlockStateProperties.FACING) ? state.setValue(BlockStateProperties.FACING, face) : state;
    }

    private static void buildModels(PonderLevel world, boolean relay) {
        // Airship gondola deck spanning x 1 to 4 and z 3 to 9.
        fill(world, 1, 2, 3, 4, 2, 9, Blocks.DARK_OAK_PLANKS.defaultBlockState());
        for (int z = 3; z <= 9; z++) {
            set(world, 1, 3, z, Blocks.DARK_OAK_TRAPDOOR.defaultBlockState().setValue(BlockStateProperties.OPEN, true).setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.WEST));
            set(world, 4, 3, z, Blocks.DARK_OAK_TRAPDOOR.defaultBlockState().setValue(BlockStateProperties.OPEN, true).setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST));
        }
        for (int x : new int[]{1, 4}) for (int z : new int[]{4, 8}) fill(world, x, 3, z, x, 6, z, Blocks.DARK_OAK_FENCE.defaultBlockState());
        for (int x = 0; x <= 5; x++) for (int y = 6; y <= 10; y++) for (int z = 2; z <= 10; z++) {
            // Hollow ellipsoid balloon shell: white envelope with red bands at z = 4 and z = 8.
            double shape = Math.pow((x - 2.5) / 2.9, 2) + Math.pow((y - 8.0) / 2.25, 2) + Math.pow((z - 6.0) / 4.7, 2);
            // The 0.38 lower bound hollows the shell. For example, (0, 8, 6) gives (-2.5/2.9)^2 ≈
            // 0.74 and is placed, while (2, 8, 6) gives about 0.03 and is left empty.
            if (shape <= 1.0 && shape >= 0.38) set(world, x, y, z, optional(z == 4 || z == 8 ? "aeronautics:red_envelope" : "aeronautics:white_envelope", z == 4 || z == 8 ? Blocks.RED_WOOL : Blocks.WHITE_WOOL));
        }
        set(world, 2, 3, 8, optional("create:red_seat", Blocks.SPRUCE_STAIRS));
        set(world, 3, 3, 5, optional("aeronautics:adjustable_burner", Blocks.CAMPFIRE));
        set(world, 2, 4, 6, AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(BlockStateProperties.FACING, Direction.EAST));
        set(world, 3, 4, 6, MagneticShaftScenes.shaft(AllBlocks.SHAFT.getDefaultState()));
        set(world, 4, 4, 6, MagneticShaftScenes.shaft(AllBlocks.SHAFT.getDefaultState()));
        // Drive line along y 4, z 6: the motor at x 2 pushes east through shafts at x 3 and 4 into
        // the red shaft at x 5.
        world.setBlock(TX, MagneticShaftScenes.shaft(ModBlocks.RED_MAGNETIC_SHAFT.getDefaultState()), 3);

        // Helicopter deck at x 13 to 16, with top-half slabs one level below as skids.
        fill(world, 13, 2, 4, 16, 2, 8, Blocks.SPRUCE_PLANKS.defaultBlockState());
        BlockState skid = Blocks.SMOOTH_STONE_SLAB.defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE, SlabType.TOP);
        fill(world, 13, 1, 4, 16, 1, 4, skid);
        fill(world, 13, 1, 8, 16, 1, 8, skid);
        set(world, 15, 3, 8, optional("create:red_seat", Blocks.SPRUCE_STAIRS));
        set(world, 15, 3, 4, Blocks.GLASS.defaultBlockState());
        set(world, 14, 3, 4, Blocks.SPRUCE_STAIRS.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH));
        set(world, 16, 3, 4, Blocks.SPRUCE_STAIRS.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH));
        // The blue shaft at x 13 turns the cogwheel and gearbox. The gearbox sends the drive up
        // through the vertical shaft to the bearing at y 6.
        world.setBlock(RX, MagneticShaftScenes.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT.getDefaultState()), 3);
        set(world, 14, 4, 6, MagneticShaftScenes.shaft(AllBlocks.COGWHEEL.getDefaultState()));
        set(world, 15, 4, 6, AllBlocks.GEARBOX.getDefaultState().setValue(BlockStateProperties.AXIS, Direction.Axis.Y));
        set(world, 15, 5, 6, AllBlocks.SHAFT.getDefaultState().setValue(BlockStateProperties.AXIS, Direction.Axis.Y));
        set(world, 15, 6, 6, facing(optional("aeronautics:gyroscopic_propeller_bearing", AllBlocks.WINDMILL_BEARING.get()), Direction.UP));
        BlockState sail = facing(optional("simulated:white_symmetric_sail", Blocks.WHITE_WOOL), Direction.DOWN);
        // i skips 0 so that the andesite casing can fill the hub. The four arms reach two blocks
        // out at y 7, exactly the rotorSelection box.
        for (int i = -2; i <= 2; i++) if (i != 0) { set(world, 15 + i, 7, 6, sail); set(world, 15, 7, 6 + i, sail); }
        set(world, 15, 7, 6, AllBlocks.ANDESITE_CASING.getDefaultState());

        // Only the relay variant gets the third craft between the other two; the direct variant
        // leaves that gap empty.
        if (!relay) return;
        fill(world, 8, 2, 5, 10, 2, 7, Blocks.SPRUCE_PLANKS.defaultBlockState());
        for (int x : new int[]{8, 10}) for (int z : new int[]{5, 7}) fill(world, x, 3, z, x, 6, z, Blocks.SPRUCE_FENCE.defaultBlockState());
        for (int x : new int[]{8, 10}) set(world, x, 3, 6, Blocks.SPRUCE_TRAPDOOR.defaultBlockState().setValue(BlockStateProperties.OPEN, true).setValue(BlockStateProperties.HORIZONTAL_FACING, x == 8 ? Direction.WEST : Direction.EAST));
        BlockState envelope = optional("aeronautics:yellow_envelope", Blocks.YELLOW_WOOL);
        fill(world, 8, 7, 5, 10, 8, 7, envelope);
        // Cross-shaped cap on top of the envelope.
        for (int x = 8; x <= 10; x++) for (int z = 5; z <= 7; z++) if (x == 9 || z == 6) set(world, x, 9, z, envelope);
        set(world, 9, 3, 5, optional("create:red_seat", Blocks.SPRUCE_STAIRS));
        set(world, 9, 3, 7, optional("aeronautics:adjustable_burner", Blocks.CAMPFIRE));
        set(world, 9, 3, 6, AllBlocks.ANDESITE_CASING.getDefaultState());
        world.setBlock(RELAY, MagneticShaftScenes.shaft(ModBlocks.RELAY_MAGNETIC_SHAFT.getDefaultState()), 3);
    }

    private static void flight(SceneBuilder builder, SceneBuildingUtil util, boolean relay) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title(relay ? "relay_flying_structures" : "magnetic_flying_structures", relay ? "Relaying rotation between flying Sable structures" : "Transmitting rotation between flying Sable structures");
        scene.configureBasePlate(0, 0, 19);
        scene.scaleSceneView(.35f);
        scene.rotateCameraY(180);
        scene.setSceneOffsetY(-6f);
        scene.removeShadow();

        // Runs as a scene instruction, so the blocks are written into the scene's own world before
        // any section is shown.
        scene.addInstruction(s -> buildModels(s.getWorld(), relay));
        // The source box covers the whole airship including its balloon. The receiver box stops at
        // y 6, so the y 7 rotor can be its own section.
        Selection source = util.select().fromTo(0, 1, 1, 5, 10, 11);
        Selection receiver = util.select().fromTo(12, 1, 3, 17, 6, 9);
        Selection rotorSelection = util.select().fromTo(13, 7, 4, 17, 7, 8);
        ElementLink<WorldSectionElement> airship = scene.world().showIndependentSection(source, Direction.DOWN);
        scene.idle(15);
        ElementLink<WorldSectionElement> aircraft = scene.world().showIndependentSection(receiver, Direction.DOWN);
        ElementLink<WorldSectionElement> rotor = scene.world().showIndependentSection(rotorSelection, Direction.DOWN);
        // (15.5, 7.5, 6.5) is the centre of the casing hub at (15, 7, 6), so the rotor spins in
        // place.
        scene.world().configureCenterOfRotation(rotor, new Vec3(15.5, 7.5, 6.5));
        ElementLink<WorldSectionElement> relaySection = relay ? scene.world().showIndependentSection(util.select().fromTo(8, 2, 5, 10, 9, 7), Direction.DOWN) : null;
        // 32 matches the speed that FlightTransmission hands on while linked.
        scene.world().setKineticSpeed(source, 32f);

        scene.overlay().showText(75).text("With Sable and Aeronautics, each flying structure has its own position and orientation.")
                .pointAt(new Vec3(3, 7, 6)).placeNearTarget();
        scene.idle(90);
        scene.addKeyframe();

        // Endpoints are functions of the scene, so beams and alignment checks follow the sections
        // as they move.
        Function<PonderScene, Vec3> tx = MagneticPonderBeam.onSection(airship, Vec3.atCenterOf(TX));
        Function<PonderScene, Vec3> rx = MagneticPonderBeam.onSection(aircraft, Vec3.atCenterOf(RX));
        Function<PonderScene, Vec3> middle = relay ? MagneticPonderBeam.onSection(relaySection, Vec3.atCenterOf(RELAY)) : null;
        // 460 equals the idles that follow (90 + 95 + 95 + 100 + 80), so the beams and
        // transmission last until the scene ends.
        int duration = 460;
        // With a relay there are two beams, airship to relay and relay to helicopter, instead of
        // one direct beam.
        if (relay) { MagneticPonderBeam.aligned(scene, tx, middle, duration); MagneticPonderBeam.aligned(scene, middle, rx, duration); }
        else MagneticPonderBeam.aligned(scene, tx, rx, duration);
        scene.addInstruction(new FlightTransmission(duration, tx, middle, rx, rotor, receiver, relay));
        scene.overlay().showText(75).text(relay ? "A relay on a third craft receives the airship's rotation and forwards it to the helicopter." : "The airship's red shaft powers the blue shaft and the helicopter rotor across the gap.")
                .pointAt(Vec3.atCenterOf(relay ? RELAY : RX)).placeNearTarget().colored(PonderPalette.BLUE);
        scene.idle(90);
        scene.addKeyframe();

        // Every section moves by the same 0.5 upward, so relative alignment is unchanged and the
        // link holds.
        scene.world().moveSection(airship, new Vec3(0, .5f, 0), 40);
        scene.world().moveSection(aircraft, new Vec3(0, .5f, 0), 40);
        scene.world().moveSection(rotor, new Vec3(0, .5f, 0), 40);
        if (relay) scene.world().moveSection(relaySection, new Vec3(0, .5f, 0), 40);
        scene.overlay().showText(80).text("The field and its particles follow the moving shafts in world space.")
                .pointAt(new Vec3(9, 5, 6.5)).placeNearTarget();
        scene.idle(95);
        scene.addKeyframe();

        // Small lateral offset of the receiving craft, still within tolerance.
        scene.world().moveSection(aircraft, new Vec3(0, 0, .25f), 20);
        scene.world().moveSection(rotor, new Vec3(0, 0, .25f), 20);
        scene.overlay().showText(80).text("Small alignment errors are allowed: by default, 0.375 block laterally and 10 degrees, within 16 blocks.")
                .pointAt(new Vec3(11, 5, 6.5)).placeNearTarget().colored(PonderPalette.GREEN);
        scene.idle(95);
        scene.addKeyframe();

        // Adds to the earlier 0.25 for a total lateral offset of 1 block, well past the 0.375
        // figure the previous text quotes.
        scene.world().moveSection(aircraft, new Vec3(0, 0, .75f), 30);
        scene.world().moveSection(rotor, new Vec3(0, 0, .75f), 30);
        scene.overlay().showText(85).text(relay ? "When the last craft leaves alignment, its rotor stops. The airship and relay keep turning." : "When the aircraft leaves alignment, the link disconnects and its rotor stops.")
                .pointAt(new Vec3(15, 6, 7.5)).placeNearTarget().colored(PonderPalette.RED);
        scene.idle(100);
        scene.addKeyframe();

        // Moving back by exactly 1 returns the helicopter and rotor to their starting z.
        scene.world().moveSection(aircraft, new Vec3(0, 0, -1f), 30);
        scene.world().moveSection(rotor, new Vec3(0, 0, -1f), 30);
        scene.overlay().showText(65).text("Bring the shafts back into alignment to restore rotation.")
                .pointAt(new Vec3(12, 5, 6.5)).placeNearTarget().colored(PonderPalette.GREEN);
        scene.idle(80);
        scene.markAsFinished();
    }

    /**
     * Non-blocking, so the later moves and idles play while it ticks. It only sets speeds and a
     * visual rotor angle; it does not read the kinetic network.
     */
    private static final class FlightTransmission extends TickingInstruction {
        private final Function<PonderScene, Vec3> tx, middle, rx; private final ElementLink<WorldSectionElement> rotor;
        private final Selection receiver; private final boolean relay; private double rotorAngle;
        FlightTransmission(int ticks, Function<PonderScene, Vec3> tx, Function<PonderScene, Vec3> middle,
                           Function<PonderScene, Vec3> rx, ElementLink<WorldSectionElement> rotor,
                           Selection receiver, boolean relay) {
            super(false, ticks); this.tx = tx; this.middle = middle; this.rx = rx; this.rotor = rotor; this.receiver = receiver; this.relay = relay;
        }
        /**
         * Zeroing the angle on reset starts a replayed scene with the rotor at rest.
         */
        @Override public void reset(PonderScene scene) { super.reset(scene); rotorAngle = 0; }
        @Override public void tick(PonderScene scene) {
            super.tick(scene); Vec3 start = tx.apply(scene), firstEnd = (relay ? middle : rx).apply(scene);
            // last requires first, so a break in the first link stops everything downstream.
            // Without a relay, last is the same as first.
            boolean first = MagneticPonderBeam.isAligned(start, firstEnd), last = first && (!relay || MagneticPonderBeam.isAligned(middle.apply(scene), rx.apply(scene)));
            // The relay shaft runs whenever its own incoming link is aligned, independent of the
            // second link.
            if (relay && scene.getWorld().getBlockEntity(RELAY) instanceof KineticBlockEntity relayShaft) relayShaft.setSpeed(first ? 32f : 0f);
            // Every kinetic block in the receiver box gets the speed, not only RX, so the cog,
            // gearbox, vertical shaft and bearing start and stop together.
            for (BlockPos pos : receiver) if (scene.getWorld().getBlockEntity(pos) instanceof KineticBlockEntity shaft) shaft.setSpeed(last ? 32f : 0f);
            // 14 degrees per tick while linked. When the link breaks, the angle is kept rather
            // than reset, so the rotor halts where it is.
            if (last) rotorAngle += 14;
            // Does nothing if the rotor section is not present in the scene.
            scene.resolveOptional(rotor).ifPresent(element -> element.setAnimatedRotation(new Vec3(0, rotorAngle, 0), false));
        }
    }
}
