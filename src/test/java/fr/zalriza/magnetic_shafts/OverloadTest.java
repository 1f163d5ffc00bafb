/*
 * Checks the overload breaker on blue shafts and how the server config is clamped. overloaded()
 * builds a 16 RPM motor that drives a red shaft linked to two blue shafts, one 6 blocks east and
 * one 7 blocks west. Each blue shaft turns a plain Create shaft whose stress impact is set
 * directly. The tests cover which branch trips, the goggle tooltip, resetting with a sneak-click,
 * saving and loading, and the cases where no cut happens. The last test reads config text, checks
 * the link range and reads back the clamped values.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;

import fr.zalriza.magnetic_shafts.block.MagneticShaftBlockEntity;
import fr.zalriza.magnetic_shafts.registry.ModBlocks;
import fr.zalriza.magnetic_shafts.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OverloadTest {
    private static final BlockPos RED = new BlockPos(0, 64, 0);
    /**
     * HEAVY is 6 blocks east of RED and LIGHT is 7 blocks west, so each is fed from a different
     * end of the red shaft.
     */
    private static final BlockPos HEAVY = RED.relative(Direction.EAST, 6);
    private static final BlockPos LIGHT = RED.relative(Direction.WEST, 7);

    @BeforeAll
    static void load() {
        TestWorld.load();
    }

    /**
     * Places a plain X-axis Create shaft on the server and sets its stress impact directly.
     */
    private static KineticBlockEntity loadShaft(TestWorld world, BlockPos pos, float impact) {
        world.server.setBlock(pos, AllBlocks.SHAFT.getDefaultState().setValue(ShaftBlock.AXIS, Direction.Axis.X), 3);
        KineticBlockEntity load = (KineticBlockEntity) world.server.getBlockEntity(pos);
        load.setStressImpact(impact);
        return load;
    }

    /** Motor (16 RPM, capacity 4 per RPM) driving a red shaft linked to two blue shafts, each turning a load shaft. */
    private static TestWorld overloaded(String config, float heavy, float light) {
        TestWorld world = TestWorld.start(config);
        // At 16 RPM, a capacity of 4 per RPM gives 64 SU. Impacts of 4 and 2 ask for 64 + 32 = 96
        // SU, which is over capacity. Cutting only the heavy branch leaves 32 SU, which fits.
        world.motor(RED.relative(Direction.WEST), 16, Direction.EAST).setCapacity(4);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, RED, Direction.Axis.X);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, HEAVY, Direction.Axis.X);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, LIGHT, Direction.Axis.X);
        loadShaft(world, HEAVY.relative(Direction.EAST), heavy);
        loadShaft(world, LIGHT.relative(Direction.WEST), light);
        // The world is ticked four times before any result is read.
        world.tick(4);
        return world;
    }

    /**
     * Calls addToGoggleTooltip without sneaking and appends each line's style to the caller's
     * list. The caller can reuse that list, because a shaft with no lines adds nothing to it.
     */
    private static List<String> tooltip(Level level, BlockPos pos, List<ChatFormatting> styles) {
        List<Component> lines = new ArrayList<>();
        ((MagneticShaftBlockEntity) level.getBlockEntity(pos)).addToGoggleTooltip(lines, false);
        lines.forEach(line -> styles.add(line.getStyle()));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void breakerCutsTheHeaviestBranchShowsItAndResets() {
        TestWorld world = overloaded(null, 4, 2);
        // The heavy branch is tripped, and both its blue shaft and its load stop. The light branch
        // keeps 16 RPM without being overstressed.
        assertTrue(world.at(HEAVY).isMagneticTripped());
        assertFalse(world.at(LIGHT).isMagneticTripped());
        assertEquals(0, world.at(HEAVY).getSpeed());
        assertEquals(0, ((KineticBlockEntity) world.server.getBlockEntity(HEAVY.relative(Direction.EAST))).getSpeed());
        assertEquals(16, world.at(LIGHT).getSpeed());
        assertFalse(world.at(LIGHT).isOverStressed());

        List<ChatFormatting> styles = new ArrayList<>();
        // The 64 SU in the tooltip is the heavy load's 4 × 16. The tripped shaft shows a red line
        // and then a gray hint, and the light shaft shows no lines.
        assertEquals(List.of("Overload breaker tripped: 64 SU cut off", "Sneak-right-click with an empty hand to reset"),
                tooltip(world.client, HEAVY, styles));
        assertEquals(List.of(ChatFormatting.RED, ChatFormatting.GRAY), styles);
        assertEquals(List.of(), tooltip(world.client, LIGHT, styles));

        Player server = new Player(world.server);
        server.setShiftKeyDown(true);
        server.setMainHandItem(new ItemStack(ModItems.RADIUM_INGOT.get()));
        // Sneaking with an item in hand does not reset the breaker, and the server passes on the
        // click.
        assertEquals(InteractionResult.PASS, server.use(HEAVY, Direction.UP));
        assertTrue(world.at(HEAVY).isMagneticTripped());

        ((KineticBlockEntity) world.server.getBlockEntity(HEAVY.relative(Direction.EAST))).setStressImpact(1);
        server.setMainHandItem(ItemStack.EMPTY);
        Player client = new Player(world.client);
        client.setShiftKeyDown(true);
        // The client takes the click but stays tripped. Only the server's handling of the click
        // clears the breaker on both sides.
        assertEquals(InteractionResult.SUCCESS, client.use(HEAVY, Direction.UP));
        assertTrue(((MagneticShaftBlockEntity) world.client.getBlockEntity(HEAVY)).isMagneticTripped());
        assertEquals(InteractionResult.SUCCESS, server.use(HEAVY, Direction.UP));
        assertFalse(world.at(HEAVY).isMagneticTripped());
        assertFalse(((MagneticShaftBlockEntity) world.client.getBlockEntity(HEAVY)).isMagneticTripped());
        world.tick(2);
        assertEquals(16, world.at(HEAVY).getSpeed());
        // Two ticks after the reset, the heavy shaft turns at 16 RPM and its link to RED counts
        // again.
        assertEquals(1, world.link(RED, HEAVY));
    }

    @Test
    void breakerStateSurvivesSavingAndLoading() {
        TestWorld world = overloaded(null, 4, 2);
        // The block entity is saved with an empty lookup provider and loaded into a new block
        // entity at the same position, and it must still be tripped. The tooltip is then read from
        // the client's block entity at HEAVY.
        var saved = world.at(HEAVY).saveWithoutMetadata(HolderLookup.Provider.EMPTY);
        var loaded = new MagneticShaftBlockEntity(world.at(HEAVY).getType(), HEAVY, world.at(HEAVY).getBlockState());
        loaded.loadWithComponents(saved, HolderLookup.Provider.EMPTY);
        assertTrue(loaded.isMagneticTripped());
        List<ChatFormatting> styles = new ArrayList<>();
        assertEquals(2, tooltip(world.client, HEAVY, styles).size());
    }

    @Test
    void noCutWithoutMagneticDemandOrWithProtectionOff() {
        TestWorld wiredLoad = overloaded(null, 0, 0);
        // Both magnetic branches carry zero load, while the Create shaft at RED + 1 asks 10 × 16 =
        // 160 SU. The red side is overstressed, yet no blue shaft trips and HEAVY keeps turning.
        loadShaft(wiredLoad, RED.relative(Direction.EAST), 10);
        wiredLoad.tick(2);
        assertEquals(16, wiredLoad.at(HEAVY).getSpeed());
        assertTrue(wiredLoad.at(RED).isOverStressed());
        assertFalse(wiredLoad.at(HEAVY).isMagneticTripped());
        assertFalse(wiredLoad.at(LIGHT).isMagneticTripped());

        // With protection off, the same 96 SU demand leaves HEAVY overstressed instead of tripped.
        TestWorld off = overloaded("overloadProtection = false", 4, 2);
        assertTrue(off.at(HEAVY).isOverStressed());
        assertFalse(off.at(HEAVY).isMagneticTripped());
    }

    @Test
    void serverConfigFileIsReadAndClamped() {
        // With range 8, the blue shaft 10 blocks east is out of range, while the one 8 blocks west
        // still links, so the range limit is inclusive.
        TestWorld world = TestWorld.start("range = 8\nalignmentAngle = 20.0\nlateralOffset = 2.5\n");
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, RED, Direction.Axis.X);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, RED.relative(Direction.EAST, 10), Direction.Axis.X);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, RED.relative(Direction.WEST, 8), Direction.Axis.X);
        world.tick(2);
        assertEquals(0, world.link(RED, RED.relative(Direction.EAST, 10)));
        assertEquals(1, world.link(RED, RED.relative(Direction.WEST, 8)));
        assertEquals(20.0, Config.ALIGNMENT_ANGLE.get());
        // A lateralOffset of 2.5 is read back as 1.0, while an alignmentAngle of 20.0 is kept as
        // given.
        assertEquals(1.0, Config.LATERAL_OFFSET.get());
        // Starting a new world with range 100 reads back 64.
        TestWorld.start("range = 100");
        assertEquals(64, Config.RANGE.get());
    }
}
