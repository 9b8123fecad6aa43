/*
 * Loads mod entrypoints, fires the startup events and then turns each console line into a command,
 * player join or leave, block placement, server ticks or a stop.
 */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7923;

/**
 * Stand-in do servidor dedicado: carrega os mods pelo {@code fabric.mod.json}, como o loader
 * faria, e lê comandos do console, uma linha por vez.
 */
public final class ServidorConsole {

    private static final String VERBOS = "Verbos: /CMD | NOME /CMD | join NOME | leave NOME"
            + " | stand NOME BLOCO | tick [N] | look NOME | stop";

    private final MinecraftServer servidor = new MinecraftServer();
    private final CommandDispatcher<class_2168> despachante = new CommandDispatcher<>();
    private int entradas;

    /** Cria o servidor, registra os comandos e dispara {@code SERVER_STARTED}. */
    public ServidorConsole() {
        // Unlike Fabric, which passes the registry access and the environment to each registration
        // callback, this stub passes null for both, so a callback that reads them fails here.
        CommandRegistrationCallback.EVENT.invoker().register(despachante, null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().accept(servidor);
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
        carregarMods();
        ServidorConsole console = new ServidorConsole();
        System.out.println("Servidor pronto. " + VERBOS);
        BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String linha;
        while ((linha = entrada.readLine()) != null) {
            if (!console.executar(linha)) {
                return;
            }
        }
        console.executar("stop");
    }

    /** Cria cada classe de {@code entrypoints.main} do {@code fabric.mod.json} e chama onInitialize. */
    public static void carregarMods() throws Exception {
        try (Reader leitor = new InputStreamReader(
                ServidorConsole.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Fabric gathers the entrypoints of every mod's fabric.mod.json, and an entry may be
            // an object with a value field. This stub reads only the first fabric.mod.json on the
            // classpath and takes each entry as a plain class name, so the object form fails at
            // getAsString.
            for (JsonElement classe : JsonParser.parseReader(leitor).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(classe.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitialize();
            }
        }
    }

    /** Executa uma linha do console; devolve false depois de {@code stop}. */
    public boolean executar(String linha) {
        String texto = linha.trim();
        String[] p = texto.split(" +");
        if (texto.startsWith("/")) {
            comando(null, texto.substring(1));
            return true;
        }
        if (p.length > 1 && p[1].startsWith("/")) {
            class_3222 jogador = servidor.method_3760().buscar(p[0]);
            if (jogador == null) {
                System.out.println(p[0] + " não está online.");
            } else {
                comando(jogador, texto.substring(texto.indexOf('/') + 1));
            }
            return true;
        }
        class_3222 jogador = p.length > 1 ? servidor.method_3760().buscar(p[1]) : null;
        switch (p[0]) {
            case "join" -> {
                if (p.length != 2 || jogador != null) {
                    System.out.println("Uso: join NOME (um jogador que não está online)");
                    return true;
                }
                entradas++;
                jogador = new class_3222(p[1], new class_2338(10 * entradas, 64, 0), servidor.method_30002());
                servidor.method_3760().method_14571().add(jogador);
                System.out.println(p[1] + " entrou no jogo.");
            }
            case "leave" -> {
                if (jogador == null) {
                    System.out.println("Uso: leave NOME (um jogador online)");
                    return true;
                }
                ServerPlayConnectionEvents.DISCONNECT.invoker().accept(new class_3244(jogador), servidor);
                servidor.method_3760().method_14571().remove(jogador);
                System.out.println(p[1] + " saiu do jogo.");
            }
            case "stand" -> {
                class_2248 bloco = p.length == 3 ? class_7923.field_41175.buscar(p[2]) : null;
                if (jogador == null || bloco == null) {
                    System.out.println("Uso: stand NOME BLOCO (um jogador online e um id de bloco conhecido)");
                    return true;
                }
                servidor.method_30002().colocar(jogador.method_24515().method_10074(), bloco);
            }
            case "tick" -> {
                int n = p.length > 1 && p[1].matches("\\d{1,7}") ? Integer.parseInt(p[1]) : 1;
                for (int i = 0; i < n; i++) {
                    ServerTickEvents.END_SERVER_TICK.invoker().accept(servidor);
                }
            }
            case "look" -> {
                if (jogador == null) {
                    System.out.println("Uso: look NOME (um jogador online)");
                    return true;
                }
                jogador.barras.forEach(barra -> System.out.println("Barra de chefe: " + barra));
                System.out.println("Barra de ação: " + jogador.barraDeAcao());
            }
            case "stop" -> {
                ServerLifecycleEvents.SERVER_STOPPING.invoker().accept(servidor);
                System.out.println("Servidor parado.");
                return false;
            }
            default -> System.out.println(VERBOS);
        }
        return true;
    }

    /** Roda um comando como o console (jogador null) ou como o jogador; uma falha vai para a origem. */
    private void comando(class_3222 jogador, String comando) {
        class_2168 origem = new class_2168(servidor, jogador);
        try {
            despachante.execute(comando, origem);
        } catch (CommandSyntaxException e) {
            origem.method_9226(() -> class_2561.method_43470(e.getMessage()), false);
        }
    }
}
