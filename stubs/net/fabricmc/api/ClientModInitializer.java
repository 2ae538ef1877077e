// Stand-in for Fabric Loader's ClientModInitializer, the "client" entrypoint: Fabric is served by no registry here.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
