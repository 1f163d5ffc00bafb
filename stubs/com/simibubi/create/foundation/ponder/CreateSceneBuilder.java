// Stand-in for Create's CreateSceneBuilder: scene steps recorded as instructions; camera and view settings are not kept.
package com.simibubi.create.foundation.ponder;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.TickingInstruction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CreateSceneBuilder implements SceneBuilder {
    private final PonderScene scene;

    public CreateSceneBuilder(SceneBuilder wrapped) {
        this.scene = wrapped.getScene();
    }

    @Override
    public PonderScene getScene() {
        return scene;
    }

    public void title(String id, String title) {
        scene.id = id;
        scene.title = title;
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

    public void addKeyframe() {
    }

    public void markAsFinished() {
    }

    public void idle(int ticks) {
        addInstruction(new TickingInstruction(true, ticks) {
        });
    }

    public WorldInstructions world() {
        return new WorldInstructions();
    }

    public OverlayInstructions overlay() {
        return new OverlayInstructions();
    }

    public class WorldInstructions {
        public void setBlock(BlockPos pos, BlockState state, boolean particles) {
            addInstruction(s -> s.getWorld().setBlock(pos, state, 3));
        }

        public void showSection(Selection selection, Direction fadeInDirection) {
        }

        public ElementLink<WorldSectionElement> showIndependentSection(Selection selection, Direction fadeInDirection) {
            ElementLink<WorldSectionElement> link = new ElementLink<>();
            addInstruction(s -> s.elements.put(link, new WorldSectionElement()));
            return link;
        }

        public void configureCenterOfRotation(ElementLink<WorldSectionElement> link, Vec3 anchor) {
        }

        /** Moves the section by offset, evenly over the duration. */
        public void moveSection(ElementLink<WorldSectionElement> link, Vec3 offset, int duration) {
            addInstruction(new TickingInstruction(false, duration) {
                @Override
                public void tick(PonderScene s) {
                    super.tick(s);
                    s.resolveOptional(link).ifPresent(e -> e.setAnimatedOffset(e.getAnimatedOffset().add(offset.scale(1.0 / duration))));
                }
            });
        }

        public void setKineticSpeed(Selection selection, float speed) {
            addInstruction(s -> selection.forEach(pos -> {
                if (s.getWorld().getBlockEntity(pos) instanceof KineticBlockEntity kinetic) {
                    kinetic.setSpeed(speed);
                }
            }));
        }
    }

    public class OverlayInstructions {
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

    public class TextBuilder {
        public TextBuilder text(String text) {
            addInstruction(s -> s.texts.add(text));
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
