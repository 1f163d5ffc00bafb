// Stand-in for Minecraft's Player: main-hand item, sneaking and look angle; it right-clicks and places blocks.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final Level level;
    private ItemStack mainHand = ItemStack.EMPTY;
    private boolean sneaking;
    private Vec3 look = new Vec3(0, 0, 1);

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHand = stack;
    }

    public boolean isShiftKeyDown() {
        return sneaking;
    }

    public void setShiftKeyDown(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public Vec3 getLookAngle() {
        return look;
    }

    public void setLookAngle(Vec3 look) {
        this.look = look.normalize();
    }

    /** Right-click on a block: the block's useWithoutItem. */
    public InteractionResult use(BlockPos pos, Direction face) {
        // Held item and sneaking are ignored; Minecraft tries the item's useItemOn first and skips
        // the block for a sneaking player holding items.
        return level.getBlockState(pos).useWithoutItem(level, this,
                new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    /** Places a block against a face of another: the block's getStateForPlacement, then setBlock. */
    public BlockState place(Block block, BlockPos against, Direction face) {
        // The neighbouring spot is used unchecked; Minecraft places into a replaceable clicked
        // block and rejects an occupied spot.
        BlockPlaceContext context = new BlockPlaceContext(level, this, against.relative(face), face);
        BlockState state = block.getStateForPlacement(context);
        if (state != null) {
            level.setBlock(context.getClickedPos(), state, 3);
        }
        return state;
    }
}
