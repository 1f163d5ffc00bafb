/*
 * Pairs magnetic shaft block entities into receiver-to-transmitter links on every level tick and
 * exposes those links to kinetic propagation through addNeighbours and modifier. Tracked entities
 * live in a per-level Graph. Each tick snapshots them as Endpoints, finds aligned candidates
 * through spatial buckets, and greedily accepts the shortest pairs that pass the face, source,
 * cycle and line-of-sight checks. The client only stores the result for the preview. The server
 * rewires changed receivers in reconcile, then may trip receivers on overstressed networks in
 * shedLoads.
 */
package fr.zalriza.magnetic_shafts.kinetics;

import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import fr.zalriza.magnetic_shafts.Config;
import fr.zalriza.magnetic_shafts.block.BlueMagneticShaftBlock;
import fr.zalriza.magnetic_shafts.block.MagneticRelayBlock;
import fr.zalriza.magnetic_shafts.block.MagneticShaftBlockEntity;
import fr.zalriza.magnetic_shafts.block.RedMagneticShaftBlock;
import fr.zalriza.magnetic_shafts.registry.ModTags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class MagneticConnections {
    /**
     * Keyed weakly by level so a discarded level's graph can be collected. unload also removes it
     * explicitly. Synchronized, as the client and the integrated server tick on two threads.
     */
    private static final Map<Level, Graph> GRAPHS = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Stored under the receiver's position. The ratio is 1 when both axes point the same way and
     * -1 when they are opposed, as set in tick.
     */
    private record Link(BlockPos transmitter, float ratio) {
    }

    /**
     * A per-tick snapshot of a shaft: its frame, the world-space centre of its block, and its
     * rotation axis as a unit vector in world space.
     */
    private record Endpoint(
            MagneticShaftBlockEntity be,
            MovingFrames.Frame frame,
            Vec3 centre,
            Vec3 axis
    ) {
    }

    private MagneticConnections() {
    }

    /**
     * Holds one level's state. links is replaced by a new map on each tick rather than edited in
     * place; the only in-place change is shedLoads removing a cut receiver.
     */
    private static final class Graph {
        /**
         * Weak references let an entity that nothing else holds be collected; dead entries are
         * pruned in endpoints.
         */
        final Map<BlockPos, WeakReference<MagneticShaftBlockEntity>> nodes = new HashMap<>();
        Map<BlockPos, Link> links = new HashMap<>();
        long previewUntil;
        BlockPos previewOrigin;
    }

    private static Graph graph(Level level) {
        return GRAPHS.computeIfAbsent(level, ignored -> new Graph());
    }

    public static void track(MagneticShaftBlockEntity be) {
        if ((be.getLevel() == null) || be.isRemoved()) {
            return;
        }
        Graph graph = graph(be.getLevel());
        WeakReference<MagneticShaftBlockEntity> old = graph.nodes.get(be.getBlockPos());
        // The entry is rewritten only for a new position or a different instance at that position,
        // so repeated calls from the same entity cost one lookup.
        if ((old == null) || (old.get() != be)) {
            graph.nodes.put(be.getBlockPos(), new WeakReference<>(be));
        }
    }

    public static void unload(Level level) {
        GRAPHS.remove(level);
    }

    /**
     * True for face-adjacent shafts in the same frame, which touch directly. aligned rejects these
     * pairs, so a magnetic link never duplicates a physical contact.
     */
    public static boolean isPhysicalNeighbour(
            MagneticShaftBlockEntity first,
            MagneticShaftBlockEntity second
    ) {
        return (first.getLevel() == second.getLevel())
                && (first.getBlockPos().distManhattan(second.getBlockPos()) == 1)
                && Objects.equals(
                MovingFrames.at(first.getLevel(), first.getBlockPos()).identity(),
                MovingFrames.at(second.getLevel(), second.getBlockPos()).identity()
        );
    }

    /**
     * Adds the transmitter that feeds this shaft and every receiver this shaft feeds, skipping any
     * position whose chunk is not loaded. Finding the receivers scans all links.
     */
    public static void addNeighbours(MagneticShaftBlockEntity be, List<BlockPos> output) {
        if (be.getLevel() == null) {
            return;
        }
        Graph graph = graph(be.getLevel());
        Link dependency = graph.links.get(be.getBlockPos());
        if ((dependency != null) && be.getLevel().hasChunkAt(dependency.transmitter())) {
            output.add(dependency.transmitter());
        }
        graph.links.forEach((receiver, link) -> {
            if (link.transmitter().equals(be.getBlockPos()) && be.getLevel().hasChunkAt(receiver)) {
                output.add(receiver);
            }
        });
    }

    /**
     * This is directional: the result is the link's ratio only when to is stored as a receiver of
     * from. A missing link, a different level or no level gives 0.
     */
    public static float modifier(MagneticShaftBlockEntity from, MagneticShaftBlockEntity to) {
        if ((from.getLevel() == null) || (from.getLevel() != to.getLevel())) {
            return 0.0F;
        }
        Link link = graph(from.getLevel()).links.get(to.getBlockPos());
        return ((link != null) && link.transmitter().equals(from.getBlockPos())) ? link.ratio() : 0.0F;
    }

    public static boolean areLinked(MagneticShaftBlockEntity first, MagneticShaftBlockEntity second) {
        return (modifier(first, second) != 0.0F) || (modifier(second, first) != 0.0F);
    }

    /**
     * The axis is the positive direction of the block's rotation axis, turned into world space by
     * the frame and normalised.
     */
    private static Endpoint endpoint(MagneticShaftBlockEntity be) {
        MovingFrames.Frame frame = MovingFrames.at(be.getLevel(), be.getBlockPos());
        Direction.Axis axis = ((IRotate) be.getBlockState().getBlock()).getRotationAxis(be.getBlockState());
        Vec3 local = Vec3.atLowerCornerOf(
                Direction.get(Direction.AxisDirection.POSITIVE, axis).getNormal()
        );
        return new Endpoint(
                be,
                frame,
                frame.toWorld(Vec3.atCenterOf(be.getBlockPos())),
                frame.normalToWorld(local).normalize()
        );
    }

    /**
     * Red shafts transmit from either end. A relay transmits only toward its marked side, so a
     * POSITIVE transmitter side needs the receiver at a positive projection.
     */
    private static boolean transmits(BlockState state, double projection) {
        return (state.getBlock() instanceof RedMagneticShaftBlock)
                || ((state.getBlock() instanceof MagneticRelayBlock)
                && ((projection > 0.0)
                == (MagneticRelayBlock.getTransmitterSide(state) == Direction.AxisDirection.POSITIVE)));
    }

    /**
     * rxProjection is measured from the receiver toward the transmitter, so its sign shows which
     * end of a relay faces the transmitter.
     */
    private static boolean receives(BlockState state, double projection) {
        return (state.getBlock() instanceof BlueMagneticShaftBlock)
                || ((state.getBlock() instanceof MagneticRelayBlock)
                && ((projection > 0.0)
                == (MagneticRelayBlock.getReceiverSide(state) == Direction.AxisDirection.POSITIVE)));
    }

    private static boolean aligned(Endpoint transmitter, Endpoint receiver) {
        // A tripped receiver, or a shaft physically touching the transmitter, is never a
        // candidate.
        if (receiver.be().isMagneticTripped() || isPhysicalNeighbour(transmitter.be(), receiver.be())) {
            return false;
        }
        Vec3 delta = receiver.centre().subtract(transmitter.centre());
        double distance = delta.length();
        if ((distance < 1.0) || (distance > Config.RANGE.get())) {
            return false;
        }

        double txProjection = delta.dot(transmitter.axis());
        double rxProjection = delta.scale(-1.0).dot(receiver.axis());
        if (!transmits(transmitter.be().getBlockState(), txProjection)
                || !receives(receiver.be().getBlockState(), rxProjection)) {
            return false;
        }

        boolean sameAssembly = Objects.equals(
                transmitter.frame().identity(),
                receiver.frame().identity()
        );
        // Endpoints in the same frame must line up exactly, with an angle of 0 and a near-zero
        // lateral limit. Pairs across different frames use the configured tolerances.
        double lateralLimit = sameAssembly
                ? 1.0E-5
                : Config.LATERAL_OFFSET.get();
        return MagneticAlignment.accepts(
                distance,
                txProjection,
                rxProjection,
                transmitter.axis().dot(receiver.axis()),
                Config.RANGE.get(),
                sameAssembly ? 0.0 : Config.ALIGNMENT_ANGLE.get(),
                lateralLimit
        );
    }

    /**
     * Steps along the centre-to-centre ray eight times per block, excluding both ends, and checks
     * each point in every frame's local block space: a distance of 4 gives 32 steps and tests
     * points 1 to 31. Points outside a frame, or on either shaft's own position, are ignored. An
     * unloaded chunk or a block tagged BLOCKS_MAGNETISM fails the line.
     */
    private static boolean clearLine(
            Level level,
            Endpoint transmitter,
            Endpoint receiver,
            List<MovingFrames.Frame> frames
    ) {
        Vec3 start = transmitter.centre();
        Vec3 ray = receiver.centre().subtract(start);
        int samples = (int) Math.ceil(ray.length() * 8.0);
        for (MovingFrames.Frame frame : frames) {
            for (int sample = 1; sample < samples; sample++) {
                Vec3 world = start.add(ray.scale((double) sample / samples));
                BlockPos local = BlockPos.containing(frame.toLocal(world));
                if (!frame.contains(local)
                        || local.equals(transmitter.be().getBlockPos())
                        || local.equals(receiver.be().getBlockPos())) {
                    continue;
                }
                if (!level.hasChunkAt(local)) {
                    return false;
                }
                if (level.getBlockState(local).is(ModTags.BLOCKS_MAGNETISM)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static List<Endpoint> endpoints(Level level, Graph graph) {
        List<Endpoint> result = new ArrayList<>();
        // Drops entries whose entity was collected or removed, sits in an unloaded chunk, or is no
        // longer the block entity at its position, and snapshots the rest.
        graph.nodes.entrySet().removeIf(entry -> {
            MagneticShaftBlockEntity existing = entry.getValue().get();
            if ((existing == null) || existing.isRemoved() || !level.hasChunkAt(entry.getKey())
                    || (level.getBlockEntity(entry.getKey()) != existing)) {
                return true;
            }
            result.add(endpoint(existing));
            return false;
        });
        // Sorting by packed position keeps candidate generation, and with it later tie-breaking,
        // independent of hash order.
        result.sort(Comparator.comparingLong(endpoint -> endpoint.be().getBlockPos().asLong()));
        return result;
    }

    /**
     * Follows the chain upstream from the transmitter, taking a planned link where one exists and
     * otherwise the kinetic source; reaching the receiver means the new link would close a loop.
     * It returns false at a shaft with no source, or at a position that is unloaded or not
     * kinetic. Revisiting a position counts as a cycle.
     */
    private static boolean createsCycle(
            BlockPos transmitter,
            BlockPos receiver,
            Map<BlockPos, Link> links,
            Level level
    ) {
        Set<BlockPos> seen = new HashSet<>();
        BlockPos current = transmitter;
        while (seen.add(current)) {
            if (current.equals(receiver)) {
                return true;
            }
            Link link = links.get(current);
            if (link != null) {
                current = link.transmitter();
                continue;
            }
            if (!level.hasChunkAt(current)
                    || !(level.getBlockEntity(current) instanceof KineticBlockEntity source)
                    || !source.hasSource()) {
                return false;
            }
            current = source.source;
        }
        return true;
    }

    public static void tick(Level level) {
        Graph graph = GRAPHS.get(level);
        // No graph means no shaft was ever tracked in this level, so there is nothing to link.
        if (graph == null) {
            return;
        }

        List<Endpoint> endpoints = endpoints(level, graph);
        List<MovingFrames.Frame> frames = MovingFrames.all(level);
        Map<BlockPos, Link> desired = new HashMap<>();

        record Candidate(Endpoint tx, Endpoint rx, double distanceSqr) {
        }

        List<Candidate> candidates = new ArrayList<>();
        Map<BlockPos, List<Endpoint>> buckets = new HashMap<>();
        // Cells are RANGE wide, so any partner within range sits in the transmitter's cell or an
        // adjacent one, and the 3x3x3 scan below covers them all. For example, with a range of 16,
        // a centre at (20, 5, -3) falls in cell (1, 0, -1).
        int bucketSize = Config.RANGE.get();
        for (Endpoint endpoint : endpoints) {
            buckets.computeIfAbsent(cell(endpoint.centre(), bucketSize), ignored -> new ArrayList<>())
                    .add(endpoint);
        }

        for (Endpoint transmitter : endpoints) {
            BlockPos base = cell(transmitter.centre(), bucketSize);
            for (BlockPos offset : BlockPos.betweenClosed(
                    base.offset(-1, -1, -1),
                    base.offset(1, 1, 1)
            )) {
                for (Endpoint receiver : buckets.getOrDefault(offset, List.of())) {
                    if ((transmitter == receiver) || !aligned(transmitter, receiver)) {
                        continue;
                    }
                    candidates.add(new Candidate(
                            transmitter,
                            receiver,
                            transmitter.centre().distanceToSqr(receiver.centre())
                    ));
                }
            }
        }

        // Greedy order: the shortest pairs claim receivers and faces first. Equal distances fall
        // back to the transmitter's packed position, then the receiver's, so the outcome is
        // deterministic.
        candidates.sort(Comparator.comparingDouble(Candidate::distanceSqr)
                .thenComparingLong(candidate -> candidate.tx().be().getBlockPos().asLong())
                .thenComparingLong(candidate -> candidate.rx().be().getBlockPos().asLong()));

        // A face key combines the transmitter's packed position with which end the receiver lies
        // beyond, so each end of a transmitter feeds at most one receiver per tick.
        Set<String> usedFaces = new HashSet<>();
        for (Candidate candidate : candidates) {
            Endpoint transmitter = candidate.tx();
            Endpoint receiver = candidate.rx();
            BlockPos txPos = transmitter.be().getBlockPos();
            BlockPos rxPos = receiver.be().getBlockPos();
            String txFace = txPos.asLong() + ":"
                    + (receiver.centre().subtract(transmitter.centre()).dot(transmitter.axis()) > 0.0);
            // A candidate is skipped if the receiver is already assigned this tick, the face is
            // used, or the receiver is itself a kinetic source. It is also skipped if the receiver
            // has a source but no stored link and that source is unloaded or not a magnetic shaft,
            // or if the pair forms a cycle or has a blocked line. The ray march in clearLine runs
            // last.
            if (desired.containsKey(rxPos)
                    || usedFaces.contains(txFace)
                    || receiver.be().isSource()
                    || (receiver.be().hasSource()
                    && !graph.links.containsKey(rxPos)
                    && (!level.hasChunkAt(receiver.be().source)
                    || !(level.getBlockEntity(receiver.be().source) instanceof MagneticShaftBlockEntity)))
                    || createsCycle(txPos, rxPos, desired, level)
                    || !clearLine(level, transmitter, receiver, frames)) {
                continue;
            }
            desired.put(rxPos, new Link(
                    txPos,
                    transmitter.axis().dot(receiver.axis()) >= 0.0 ? 1.0F : -1.0F
            ));
            usedFaces.add(txFace);
        }

        // The client keeps the plan only for the preview and never rewires kinetics.
        if (level.isClientSide()) {
            graph.links = desired;
            if (graph.previewUntil >= level.getGameTime()) {
                drawPreview(level, graph);
            }
            return;
        }

        reconcile(level, graph, desired, endpoints);
        if (Config.OVERLOAD_PROTECTION.get()) {
            shedLoads(level, graph, endpoints);
        }
    }

    private static BlockPos cell(Vec3 centre, int bucketSize) {
        return BlockPos.containing(centre.scale(1.0 / bucketSize));
    }

    private static void disconnect(MagneticShaftBlockEntity receiver) {
        receiver.detachKinetics();
        receiver.removeSource();
        receiver.sendData();
    }

    private static void reconcile(
            Level level,
            Graph graph,
            Map<BlockPos, Link> desired,
            List<Endpoint> endpoints
    ) {
        // changed starts as the positions whose link was added, removed or altered since the
        // stored plan.
        Set<BlockPos> changed = new HashSet<>(graph.links.keySet());
        changed.addAll(desired.keySet());
        changed.removeIf(pos -> Objects.equals(graph.links.get(pos), desired.get(pos)));

        for (Endpoint endpoint : endpoints) {
            MagneticShaftBlockEntity receiver = endpoint.be();
            // This also catches receivers still fed from a remote source that have no planned
            // link.
            if (wirelessSource(receiver) && !desired.containsKey(receiver.getBlockPos())) {
                changed.add(receiver.getBlockPos());
            }
        }

        for (BlockPos pos : changed) {
            if (!level.hasChunkAt(pos)
                    || !(level.getBlockEntity(pos) instanceof MagneticShaftBlockEntity receiver)
                    || !wirelessSource(receiver)) {
                continue;
            }
            disconnect(receiver);
        }

        // Links are committed before attachKinetics runs, so lookups through addNeighbours and
        // modifier during reattachment see the new plan.
        graph.links = desired;
        if (changed.isEmpty()) {
            return;
        }
        for (Endpoint endpoint : endpoints) {
            // Every shaft already in a network, plus each changed position, is reattached so
            // propagation can follow the new links.
            if (endpoint.be().hasNetwork() || changed.contains(endpoint.be().getBlockPos())) {
                endpoint.be().attachKinetics();
            }
        }
    }

    /**
     * A source more than one block away is always wireless. An adjacent source counts only when it
     * is a magnetic shaft in another frame; an unloaded one does not count.
     */
    private static boolean wirelessSource(MagneticShaftBlockEntity receiver) {
        if (!receiver.hasSource()) {
            return false;
        }
        if (receiver.source.distManhattan(receiver.getBlockPos()) > 1) {
            return true;
        }
        return receiver.getLevel().hasChunkAt(receiver.source)
                && (receiver.getLevel().getBlockEntity(receiver.source)
                instanceof MagneticShaftBlockEntity source)
                && !isPhysicalNeighbour(receiver, source);
    }

    /**
     * Each round takes the first overstressed shaft whose network is not marked unfixable, builds
     * that network's source-to-children tree with net loads, and cuts the magnetically fed
     * receiver carrying the most load. Rounds are capped at the number of endpoints. A network
     * with no positive-demand receiver is marked unfixable for the rest of the call.
     */
    private static void shedLoads(Level level, Graph graph, List<Endpoint> endpoints) {
        Set<KineticNetwork> unfixable = new HashSet<>();
        for (int shed = 0; shed < endpoints.size(); shed++) {
            MagneticShaftBlockEntity first = endpoints.stream()
                    .map(Endpoint::be)
                    .filter(candidate -> candidate.hasNetwork()
                            && candidate.isOverStressed()
                            && !unfixable.contains(candidate.getOrCreateNetwork()))
                    .findFirst()
                    .orElse(null);
            if (first == null) {
                return;
            }

            KineticNetwork network = first.getOrCreateNetwork();
            network.updateNetwork();
            List<KineticBlockEntity> members = new ArrayList<>(network.members.keySet());
            Map<BlockPos, List<BlockPos>> children = new HashMap<>();
            Map<BlockPos, Double> loads = new HashMap<>();
            List<BlockPos> receivers = new ArrayList<>();

            for (KineticBlockEntity member : members) {
                BlockPos pos = member.getBlockPos();
                if (member.hasSource()) {
                    children.computeIfAbsent(member.source, ignored -> new ArrayList<>()).add(pos);
                }
                double load = network.getActualStressOf(member);
                // A source's net load is its stress minus its capacity: stress 4 with capacity 16
                // gives -12, which offsets the load beneath it.
                if (network.sources.containsKey(member)) {
                    load -= network.getActualCapacityOf(member);
                }
                loads.put(pos, load);

                Link link = graph.links.get(pos);
                // Only members fed by the transmitter of their stored link count as cuttable
                // receivers.
                if ((link != null) && member.hasSource() && link.transmitter().equals(member.source)) {
                    receivers.add(pos);
                }
            }

            // If two receivers both have demand 12, the one with the smaller packed position is
            // cut.
            BlockPos chosen = LoadShedding.highestDemand(
                    receivers,
                    children,
                    loads,
                    Comparator.comparingLong(BlockPos::asLong)
            );
            if (chosen == null) {
                unfixable.add(network);
                continue;
            }

            MagneticShaftBlockEntity receiver = (MagneticShaftBlockEntity) level.getBlockEntity(chosen);
            // The trip records the demand being shed. The link is removed at once, so the reattach
            // and later rounds no longer see it.
            receiver.tripMagnetic((float) LoadShedding.demand(chosen, children, loads));
            disconnect(receiver);
            graph.links.remove(chosen);
            receiver.attachKinetics();
            network.updateNetwork();
        }
    }

    /**
     * Client only: marks this shaft as the preview origin for 40 game ticks, which tick then
     * draws.
     */
    public static void showConnections(MagneticShaftBlockEntity be) {
        if ((be.getLevel() == null) || !be.getLevel().isClientSide()) {
            return;
        }
        Graph graph = graph(be.getLevel());
        graph.previewOrigin = be.getBlockPos();
        graph.previewUntil = be.getLevel().getGameTime() + 40L;
    }

    private static void drawPreview(Level level, Graph graph) {
        // Draws only on every third game tick, and only for links that start or end at the origin.
        if ((level.getGameTime() % 3L) != 0L) {
            return;
        }
        graph.links.forEach((receiverPos, link) -> {
            if (!receiverPos.equals(graph.previewOrigin) && !link.transmitter().equals(graph.previewOrigin)) {
                return;
            }
            if (!(level.getBlockEntity(link.transmitter()) instanceof MagneticShaftBlockEntity transmitter)
                    || !(level.getBlockEntity(receiverPos) instanceof MagneticShaftBlockEntity receiver)) {
                return;
            }
            Vec3 from = endpoint(transmitter).centre();
            Vec3 to = endpoint(receiver).centre();
            // Four points per block, with at least one step so the division below never uses zero.
            // A distance of 2.5 gives 10 steps and 11 points, fading from red at the transmitter
            // to blue at the receiver.
            int steps = Math.max(1, (int) Math.ceil(from.distanceTo(to) * 4.0));
            for (int step = 0; step <= steps; step++) {
                float progress = (float) step / steps;
                Vec3 point = from.lerp(to, progress);
                DustParticleOptions dust = new DustParticleOptions(
                        new Vector3f(1.0F - progress, 0.1F, progress),
                        1.0F
                );
                ConnectionParticles.spawn(dust, point);
            }
        });
    }
}
