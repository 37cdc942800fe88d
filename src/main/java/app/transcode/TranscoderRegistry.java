package app.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the transcoders registered between resource classes and transcode classes.
 */
public class TranscoderRegistry {
    /**
     * Kept in registration order and only touched inside the synchronized methods.
     */
    private final List<Entry> transcoders = new ArrayList<>();

    /**
     * Returns the {@link ResourceTranscoder} registered for the given resource and
     * transcode classes, or the {@link IdentityTranscoder} if the resource class is already
     * assignable to the transcode class.
     *  @param resourceClass resource class ,如 Bitmap
     * @param transcodeClass transcode class 如 drawable
     */
    public synchronized <Z, R> ResourceTranscoder getTranscoder(
            Class<Z> resourceClass, Class<R> transcodeClass) {
        // Checked first, so an assignable pair never reaches the registry, even with a transcoder
        // registered for it.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return IdentityTranscoder.getInstance();
        }
        // The first matching entry in registration order wins.
        for (Entry entry : transcoders) {
            if (entry.matches(resourceClass, transcodeClass)) {
                return entry.transcoder;
            }
        }

        // A miss throws here, while getTranscodeClasses returns an empty list instead.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + resourceClass + " to "
                        + transcodeClass);
    }

    /**
     * Returns a list of {@link Class}es to transcode an resource class to the given resource class
     * if any match.
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            Class<Z> resourceClass, Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        // Each matching entry adds transcodeClass again, so the list can hold duplicates; empty
        // means no route.
        for (Entry entry : transcoders) {
            if (entry.matches(resourceClass, transcodeClass)) {
                transcodeClasses.add(transcodeClass);
            }
        }

        return transcodeClasses;
    }

    /**
     * Registers the given {@link ResourceTranscoder} for the given classes.
     */
    public synchronized <Z, R> void register(
            Class<Z> decodedClass, Class<R> transcodedClass, ResourceTranscoder transcoder) {
        // Earlier entries are not replaced, so a pair registered twice keeps its first transcoder.
        transcoders.add(new Entry(decodedClass, transcodedClass, transcoder));
    }

    private static final class Entry {
        private final Class sourceClass;
        private final Class targetClass;
        final ResourceTranscoder transcoder;

        Entry(Class sourceClass, Class targetClass,
              ResourceTranscoder transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class<?> fromClass, Class<?> toClass) {
            // fromClass may be a subclass of the registered source, and the registered target
            // a subtype of toClass.
            return this.sourceClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(targetClass);
        }
    }
}
