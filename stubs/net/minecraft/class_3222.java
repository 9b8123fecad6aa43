package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/** Stand-in do Minecraft: um jogador conectado, parado na sua posição. */
public class class_3222 {

    private final String nome;
    private final UUID uuid;
    private final class_2338 posicao;
    private final class_3218 mundo;
    /** As linhas de chat que o jogador recebeu. */
    public final List<String> conversa = new ArrayList<>();
    /** As barras de chefe que o jogador vê. */
    public final Set<class_3213> barras = new LinkedHashSet<>();
    private String barraDeAcao = "";

    public class_3222(String nome, class_2338 posicao, class_3218 mundo) {
        this.nome = nome;
        this.uuid = UUID.nameUUIDFromBytes(nome.getBytes(StandardCharsets.UTF_8));
        this.posicao = posicao;
        this.mundo = mundo;
    }

    public UUID method_5667() {
        return uuid;
    }

    public String method_5820() {
        return nome;
    }

    /** Com false, uma linha de chat; com true, troca o texto da barra de ação. */
    public void method_7353(class_2561 texto, boolean barraDeAcao) {
        String linha = texto.toString();
        if (!barraDeAcao) {
            conversa.add(linha);
            System.out.println("[" + nome + "] " + linha);
        } else if (!linha.equals(this.barraDeAcao)) {
            this.barraDeAcao = linha;
            System.out.println("[" + nome + " ▮] " + linha);
        }
    }

    /** Um som só para este jogador. */
    public void method_17356(class_3414 som, class_3419 categoria, float volume, float tom) {
        System.out.println("[" + nome + " ♪] " + som.id() + " " + String.format(Locale.ROOT, "%.1f", tom));
    }

    public class_2338 method_24515() {
        return posicao;
    }

    /** O estado na posição do jogador. */
    public class_2680 method_25936() {
        return mundo.method_8320(posicao);
    }

    public class_3218 method_51469() {
        return mundo;
    }

    public String barraDeAcao() {
        return barraDeAcao;
    }
}
