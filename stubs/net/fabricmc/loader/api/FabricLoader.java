package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in do Fabric Loader: só a pasta de configuração. */
public final class FabricLoader {

    private static final FabricLoader INSTANCIA = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCIA;
    }

    /** A pasta {@code config} dentro da pasta onde o servidor roda. */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}
