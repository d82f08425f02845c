/*
 * Holds the build type given at construction and hands it back unchanged; there is no setter.
 */
package ad;

/**
 * Facts about the running build, held by the application component.
 */
public final class BuildInfo {
    private final BuildType buildType;

    public BuildInfo(BuildType buildType) {
        this.buildType = buildType;
    }

    public BuildType getBuildType() {
        return buildType;
    }
}
