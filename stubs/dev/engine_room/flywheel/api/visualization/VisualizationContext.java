// Stand-in for Flywheel's VisualizationContext: where a visual would draw; the stand-in host has no renderer.
package dev.engine_room.flywheel.api.visualization;

public interface VisualizationContext {
}
