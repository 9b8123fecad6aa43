package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** Stand-in do Minecraft: quem roda um comando, o console (nível 4) ou um jogador (nível 0). */
public class class_2168 {

    private final MinecraftServer servidor;
    private final class_3222 jogador;

    public class_2168(MinecraftServer servidor, class_3222 jogador) {
        this.servidor = servidor;
        this.jogador = jogador;
    }

    /** Verdadeiro quando o nível da origem é pelo menos esse. */
    public boolean method_9259(int nivel) {
        return (jogador == null ? 4 : 0) >= nivel;
    }

    /** Envia o texto à origem: ao console como está, ao jogador no chat. */
    public void method_9226(Supplier<class_2561> texto, boolean avisarAdmins) {
        if (jogador == null) {
            System.out.println(texto.get());
        } else {
            jogador.method_7353(texto.get(), false);
        }
    }

    public MinecraftServer method_9211() {
        return servidor;
    }

    /** O jogador, ou null para o console. */
    public class_3222 method_44023() {
        return jogador;
    }
}
