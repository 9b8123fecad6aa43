package net.melritix.blockshuffle;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.server.ServidorConsole;

/**
 * Sobe o servidor de console com o mod, como o comando de início do README, e guarda o que ele
 * imprime. Cada classe de teste roda num processo novo, com o mod carregado uma vez.
 */
abstract class TesteComServidor {

    static final Path ARQUIVO = Path.of("config", "blockshuffle.json");
    private static final ByteArrayOutputStream SAIDA = new ByteArrayOutputStream();
    private static ServidorConsole console;

    /** Grava a configuração (ou a apaga, com null) e carrega o mod. */
    static void carregar(String configuracao) throws Exception {
        Files.createDirectories(ARQUIVO.getParent());
        Files.deleteIfExists(ARQUIVO);
        if (configuracao != null) {
            Files.writeString(ARQUIVO, configuracao);
        }
        System.setOut(new PrintStream(SAIDA, true, StandardCharsets.UTF_8));
        ServidorConsole.carregarMods();
    }

    @BeforeEach
    void subir() {
        Configuracao.recarregar();
        console = new ServidorConsole();
    }

    @AfterEach
    void parar() {
        console.executar("stop");
    }

    /** Roda as linhas no console e devolve o que elas imprimiram. */
    static String rodar(String... linhas) {
        SAIDA.reset();
        for (String linha : linhas) {
            console.executar(linha);
        }
        return SAIDA.toString(StandardCharsets.UTF_8);
    }

    /** O id do último bloco que o jogador recebeu na saída. */
    static String bloco(String saida, String nome) {
        Matcher m = Pattern.compile("\\[" + nome + "\\] (?:Seu|Novo) bloco: block\\.minecraft\\.(\\w+)").matcher(saida);
        String id = null;
        while (m.find()) {
            id = m.group(1);
        }
        return id;
    }
}
