// Stand-in for Fabric Loader's ModInitializer, the "main" entrypoint: Fabric is served by no registry here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
