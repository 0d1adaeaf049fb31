package stubserver;

/** A named value one part offers to other parts' routes (see Router.provide). */
@FunctionalInterface
public interface Provider {
    Object get(Call c) throws Exception;
}
