package net.minecraft;

/** Stand-in do Minecraft: uma barra de chefe, com suas cores e estilos. */
public abstract class class_1259 {

    /** Cores da barra. */
    public enum class_1260 {
        field_5784("vermelha"),
        field_5782("amarela"),
        field_5785("verde");

        private final String nome;

        class_1260(String nome) {
            this.nome = nome;
        }

        @Override
        public String toString() {
            return nome;
        }
    }

    /** Estilos da barra. */
    public enum class_1261 {
        field_5795
    }
}
