// Stand-in for Create's CreateSceneBuilder: the scene steps the mod writes; the stand-in host does not play scenes.
package com.simibubi.create.foundation.ponder;

import java.util.function.Consumer;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.PonderInstruction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CreateSceneBuilder implements SceneBuilder {
    private final SceneBuilder wrapped;

    public CreateSceneBuilder(SceneBuilder wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void addInstruction(PonderInstruction instruction) {
        wrapped.addInstruction(instruction);
    }

    @Override
    public void addInstruction(Consumer<PonderScene> action) {
        wrapped.addInstruction(action);
    }

    public void title(String id, String title) {
    }

    public void configureBasePlate(int xOffset, int zOffset, int size) {
    }

    public void scaleSceneView(float factor) {
    }

    public void rotateCameraY(float degrees) {
    }

    public void setSceneOffsetY(float offset) {
    }

    public void removeShadow() {
    }

    public void showBasePlate() {
    }

    public void idle(int ticks) {
    }

    public void addKeyframe() {
    }

    public void markAsFinished() {
    }

    public WorldInstructions world() {
        return new WorldInstructions();
    }

    public OverlayInstructions overlay() {
        return new OverlayInstructions();
    }

    public static class WorldInstructions {
        public void setBlock(BlockPos pos, BlockState state, boolean particles) {
        }

        public void showSection(Selection selection, Direction fadeInDirection) {
        }

        public ElementLink<WorldSectionElement> showIndependentSection(Selection selection, Direction fadeInDirection) {
            return new ElementLink<>();
        }

        public void configureCenterOfRotation(ElementLink<WorldSectionElement> link, Vec3 anchor) {
        }

        public void moveSection(ElementLink<WorldSectionElement> link, Vec3 offset, int duration) {
        }

        public void setKineticSpeed(Selection selection, float speed) {
        }
    }

    public static class OverlayInstructions {
        public TextBuilder showText(int duration) {
            return new TextBuilder();
        }

        public TextBuilder showOutlineWithText(Selection selection, int duration) {
            return new TextBuilder();
        }

        public ControlsBuilder showControls(Vec3 pos, Pointing direction, int duration) {
            return new ControlsBuilder();
        }
    }

    public static class TextBuilder {
        public TextBuilder text(String text) {
            return this;
        }

        public TextBuilder pointAt(Vec3 target) {
            return this;
        }

        public TextBuilder placeNearTarget() {
            return this;
        }

        public TextBuilder colored(PonderPalette color) {
            return this;
        }
    }

    public static class ControlsBuilder {
        public ControlsBuilder rightClick() {
            return this;
        }
    }
}
