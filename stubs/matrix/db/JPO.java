package matrix.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * Stand-in of the host server's JPO helper: packs a program's arguments into the String[] that a JPO method
 * receives (Java serialization, Base64) and unpacks them.
 */
public class JPO {

	public static String[] packArgs(Object args) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(args);
		}
		return new String[] { Base64.getEncoder().encodeToString(bytes.toByteArray()) };
	}

	public static Object unpackArgs(String[] args) throws Exception {
		byte[] bytes = Base64.getDecoder().decode(args[0]);
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return in.readObject();
		}
	}
}
