package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Stand-in do Fabric API: um evento que guarda seus ouvintes e os chama em ordem. */
public final class Event<T> {

    private final List<T> ouvintes = new ArrayList<>();
    private final T invocador;

    /** A fábrica recebe a lista viva de ouvintes e devolve um T que chama cada um. */
    public Event(Function<List<T>, T> fabrica) {
        this.invocador = fabrica.apply(ouvintes);
    }

    public void register(T ouvinte) {
        ouvintes.add(ouvinte);
    }

    public T invoker() {
        return invocador;
    }
}
