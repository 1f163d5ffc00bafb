/*
 * Decides whether two shaft ends can couple: they must be within range, their axes must be
 * parallel or opposed within the angle limit, and each end must lie close to the other's axis
 * line.
 */
package fr.zalriza.magnetic_shafts.kinetics;

public final class MagneticAlignment {
    private MagneticAlignment() {
    }

    public static boolean accepts(
            double distance,
            double transmitterProjection,
            double receiverProjection,
            double axisDot,
            double range,
            double maxAngleDegrees,
            double maxLateralOffset
    ) {
        if (distance < 1.0 || distance > range) {
            return false;
        }

        double minimumCos = Math.cos(Math.toRadians(maxAngleDegrees));
        // This is the perpendicular distance of the other end from this axis, by Pythagoras: a
        // distance of 5 with a projection of 4 gives 3.
        double transmitterRadial = Math.sqrt(Math.max(
                0.0,
                distance * distance - transmitterProjection * transmitterProjection
        ));
        double receiverRadial = Math.sqrt(Math.max(
                0.0,
                distance * distance - receiverProjection * receiverProjection
        ));
        // The small epsilons absorb rounding, so with maxAngleDegrees 0 (cosine 1) exactly
        // lined-up ends still pass.
        return Math.abs(axisDot) + 1.0E-10 >= minimumCos
                && Math.abs(transmitterProjection) / distance + 1.0E-10 >= minimumCos
                && Math.abs(receiverProjection) / distance + 1.0E-10 >= minimumCos
                && transmitterRadial <= maxLateralOffset + 1.0E-7
                && receiverRadial <= maxLateralOffset + 1.0E-7;
    }
}
