// Stand-in for Create's CreateSceneBuilder: turns the scene steps the mod writes into Ponder instructions; view settings draw nothing.
package com.simibubi.create.foundation.ponder;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.function.Consumer;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.PonderInstruction;
import net.createmod.ponder.foundation.instruction.TickingInstruction;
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
    public PonderScene getScene() {
        return wrapped.getScene();
    }

    @Override
    public void addInstruction(PonderInstruction instruction) {
        wrapped.addInstruction(instruction);
    }

    @Override
    public void addInstruction(Consumer<PonderScene> action) {
        wrapped.addInstruction(action);
    }

    /**
     * Sets only the scene id; Create also registers the title text as the scene's localized title.
     */
    public void title(String id, String title) {
        getScene().id = id;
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
        addInstruction(new TickingInstruction(true, ticks) {
        });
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

    public class WorldInstructions {
        /**
         * The particles flag is ignored here; in Create, true shows block-breaking particles at
         * the position.
         */
        public void setBlock(BlockPos pos, BlockState state, boolean particles) {
            addInstruction(scene -> scene.getWorld().setBlock(pos, state, 3));
        }

        public void showSection(Selection selection, Direction fadeInDirection) {
            showIndependentSection(selection, fadeInDirection);
        }

        public ElementLink<WorldSectionElement> showIndependentSection(Selection selection, Direction fadeInDirection) {
            // The fade-in direction is ignored and the section appears at once; Create fades it in
            // from that direction.
            ElementLink<WorldSectionElement> link = new ElementLink<>();
            addInstruction(scene -> {
                WorldSectionElement section = new WorldSectionElement(selection);
                scene.sections.add(section);
                scene.linkElement(section, link);
            });
            return link;
        }

        public void configureCenterOfRotation(ElementLink<WorldSectionElement> link, Vec3 anchor) {
        }

        /** Moves the section by an even share of the offset each tick of the duration. */
        public void moveSection(ElementLink<WorldSectionElement> link, Vec3 offset, int duration) {
            addInstruction(new TickingInstruction(false, duration) {
                @Override
                public void tick(PonderScene scene) {
                    super.tick(scene);
                    scene.resolveOptional(link).ifPresent(section ->
                            section.offset = section.offset.add(offset.scale(1.0 / Math.max(1, totalTicks))));
                }
            });
        }

        public void setKineticSpeed(Selection selection, float speed) {
            addInstruction(scene -> {
                for (BlockPos pos : selection) {
                    if (scene.getWorld().getBlockEntity(pos) instanceof KineticBlockEntity kinetic) {
                        kinetic.setSpeed(speed);
                    }
                }
            });
        }
    }

    public class OverlayInstructions {
        /**
         * The duration is ignored, so this builder never takes the text away; in Create it shows
         * for that many ticks.
         */
        public TextBuilder showText(int duration) {
            TextBuilder builder = new TextBuilder();
            addInstruction(scene -> scene.texts.add(builder.text));
            return builder;
        }

        public TextBuilder showOutlineWithText(Selection selection, int duration) {
            return showText(duration);
        }

        public ControlsBuilder showControls(Vec3 pos, Pointing direction, int duration) {
            return new ControlsBuilder();
        }
    }

    public static class TextBuilder {
        private String text;

        public TextBuilder text(String text) {
            this.text = text;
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
