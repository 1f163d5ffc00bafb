/*
 * Maps positions between the plain level and the moving sub-levels of the Sable mod, reaching that
 * mod only through method handles looked up by name, so nothing here links to it at compile time.
 * The handles are built once when the class loads, and only if a mod with the id "sable" is
 * loaded. at() finds the sub-level whose chunk plot holds a block; all() lists the level frame
 * followed by every sub-level. Each Frame converts points and normals through its sub-level's
 * logical pose, and a Frame with no sub-level leaves coordinates unchanged.
 */
package fr.zalriza.magnetic_shafts.kinetics;

import com.mojang.logging.LogUtils;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;

public final class MovingFrames {
    /**
     * Null when the mod is absent, and then every lookup yields the level frame. If the mod is
     * present but a lookup fails, the Api constructor throws while this class initializes, so the
     * class cannot load.
     */
    private static final Api API = ModList.get().isLoaded("sable") ? new Api() : null;

    /**
     * A null identity stands for the level itself: every transform returns its input and every
     * position counts as contained.
     */
    public record Frame(Object identity, Level level) {
        public Vec3 toWorld(Vec3 point) {
            return transform(API == null ? null : API.position, point);
        }

        public Vec3 toLocal(Vec3 point) {
            return transform(API == null ? null : API.inverse, point);
        }

        public Vec3 normalToWorld(Vec3 normal) {
            return transform(API == null ? null : API.normal, normal);
        }

        public boolean contains(BlockPos pos) {
            if (identity == null) return true;
            // Follows the sub-level to its plot, then to the plot's integer bounding box, and
            // tests the block's x, y and z against it.
            Object plot = invoke(API.sublevelPlot, identity);
            return (Boolean) invoke(API.contains, invoke(API.bounds, plot), pos.getX(), pos.getY(), pos.getZ());
        }

        private Vec3 transform(MethodHandle method, Vec3 point) {
            if (identity == null) return point;
            // The pose is read again on each call, so the result follows wherever the sub-level
            // currently is.
            return (Vec3) invoke(method, invoke(API.pose, identity), point);
        }
    }

    private static final class Api {
        /**
         * Among these, only container is static; the rest expect their receiver as the first
         * argument.
         */
        final MethodHandle container, plot, plotSubLevel, all, pose, position, inverse, normal, sublevelPlot, bounds, contains;

        Api() {
            try {
                Class<?> containerClass = Class.forName("dev.ryanhcode.sable.api.sublevel.SubLevelContainer");
                Class<?> plotClass = Class.forName("dev.ryanhcode.sable.sublevel.plot.LevelPlot");
                Class<?> subLevelClass = Class.forName("dev.ryanhcode.sable.sublevel.SubLevel");
                Class<?> accessClass = Class.forName("dev.ryanhcode.sable.companion.SubLevelAccess");
                Class<?> poseClass = Class.forName("dev.ryanhcode.sable.companion.math.Pose3dc");
                Class<?> boundsClass = Class.forName("dev.ryanhcode.sable.companion.math.BoundingBox3ic");
                // A public lookup resolves only public members of public classes.
                MethodHandles.Lookup lookup = MethodHandles.publicLookup();
                container = lookup.findStatic(containerClass, "getContainer", MethodType.methodType(containerClass, Level.class));
                plot = lookup.findVirtual(containerClass, "getPlot", MethodType.methodType(plotClass, ChunkPos.class));
                all = lookup.findVirtual(containerClass, "getAllSubLevels", MethodType.methodType(List.class));
                plotSubLevel = lookup.findVirtual(plotClass, "getSubLevel", MethodType.methodType(subLevelClass));
                sublevelPlot = lookup.findVirtual(subLevelClass, "getPlot", MethodType.methodType(plotClass));
                bounds = lookup.findVirtual(plotClass, "getBoundingBox", MethodType.methodType(boundsClass));
                contains = lookup.findVirtual(boundsClass, "contains", MethodType.methodType(boolean.class, int.class, int.class, int.class));
                pose = lookup.findVirtual(accessClass, "logicalPose", MethodType.methodType(poseClass));
                position = lookup.findVirtual(poseClass, "transformPosition", MethodType.methodType(Vec3.class, Vec3.class));
                inverse = lookup.findVirtual(poseClass, "transformPositionInverse", MethodType.methodType(Vec3.class, Vec3.class));
                normal = lookup.findVirtual(poseClass, "transformNormal", MethodType.methodType(Vec3.class, Vec3.class));
                LogUtils.getLogger().info("Magnetic Shafts: enabled Sable 2.x / Aeronautics moving-frame connections");
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Magnetic Shafts requires the Sable 2.x API for moving structures", exception);
            }
        }
    }

    /**
     * A null receiver is left out of the argument list, which is how the static container handle
     * is called. Any Throwable from the target, checked or not, comes back wrapped in an
     * IllegalStateException.
     */
    private static Object invoke(MethodHandle method, Object receiver, Object... args) {
        List<Object> parameters = new ArrayList<>(args.length + 1);
        if (receiver != null) parameters.add(receiver);
        Collections.addAll(parameters, args);
        try {
            return method.invokeWithArguments(parameters);
        } catch (Throwable exception) {
            throw new IllegalStateException("Sable moving-frame API invocation failed", exception);
        }
    }

    /**
     * The owner is found by chunk: block position to ChunkPos, to plot, to sub-level. A null at
     * any step means the level frame.
     */
    private static Object subLevel(Level level, BlockPos pos) {
        if (API == null) return null;
        Object container = invoke(API.container, null, level);
        if (container == null) return null;
        Object plot = invoke(API.plot, container, new ChunkPos(pos));
        return plot == null ? null : invoke(API.plotSubLevel, plot);
    }

    public static Frame at(Level level, BlockPos pos) {
        return new Frame(subLevel(level, pos), level);
    }

    /**
     * The level frame always comes first, so the list is never empty, even without the mod.
     */
    public static List<Frame> all(Level level) {
        List<Frame> frames = new ArrayList<>();
        frames.add(new Frame(null, level));
        if (API == null) return frames;
        Object container = invoke(API.container, null, level);
        if (container != null) {
            // The handle's return type is List, so the result is iterated directly.
            for (Object subLevel : (Iterable<?>) invoke(API.all, container)) frames.add(new Frame(subLevel, level));
        }
        return frames;
    }
}
