// Stand-in for Ponder's PonderTagRegistrationHelper; the mod registers no tags.
package net.createmod.ponder.api.registration;

public interface PonderTagRegistrationHelper<T> {
}
