package net.fabricmc.api;

/** Stand-in do Fabric Loader: o ponto de entrada {@code main} de um mod. */
public interface ModInitializer {
    void onInitialize();
}
