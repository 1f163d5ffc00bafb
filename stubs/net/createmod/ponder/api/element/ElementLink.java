// Stand-in for Ponder's ElementLink: a handle on a scene element created by an instruction.
package net.createmod.ponder.api.element;

public final class ElementLink<T> {
}
