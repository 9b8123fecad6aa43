package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in do Minecraft: a lista de jogadores online, na ordem em que entraram. */
public class class_3324 {

    private final List<class_3222> jogadores = new ArrayList<>();

    public List<class_3222> method_14571() {
        return jogadores;
    }

    /** O jogador online com esse UUID, ou null. */
    public class_3222 method_14602(UUID uuid) {
        return jogadores.stream().filter(j -> j.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** O jogador online com esse nome, ou null. */
    public class_3222 buscar(String nome) {
        return jogadores.stream().filter(j -> j.method_5820().equals(nome)).findFirst().orElse(null);
    }

    /** Uma mensagem no chat de todos os jogadores online, impressa uma vez. */
    public void method_43514(class_2561 texto, boolean barraDeAcao) {
        jogadores.forEach(j -> j.conversa.add(texto.toString()));
        System.out.println("[Servidor] " + texto);
    }
}
