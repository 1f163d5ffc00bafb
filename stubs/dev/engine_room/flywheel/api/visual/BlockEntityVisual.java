// Stand-in for Flywheel's BlockEntityVisual: the client-side visual of one block entity.
package dev.engine_room.flywheel.api.visual;

public interface BlockEntityVisual<T> {
}
