package matrix.util;

/**
 * Stand-in of the host server's MatrixException: the error a server command or lookup reports.
 */
public class MatrixException extends Exception {

	private static final long serialVersionUID = 1L;

	public MatrixException(String message) {
		super(message);
	}
}
