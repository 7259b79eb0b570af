package async;

/**
 * Stand-in for the language runtime's continuation: the completion handed to a suspend block.
 */
public interface Resumable {
}
