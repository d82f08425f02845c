/*
 * Mutable pairing of a resource class with the encoder registered for it.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

/** One entry of Glide's resource encoder registry (the served Entry class is private). */
public final class ClassRegistration {
    public Class type;
    public ResourceEncoder encoder;
}
