package stubserver;

/** Answers one JSON call; runs under the server's state lock, one call at a time. */
@FunctionalInterface
public interface Handler {
    Reply handle(Call c) throws Exception;
}
