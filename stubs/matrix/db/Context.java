package matrix.db;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import matrix.util.MatrixException;

/**
 * Stand-in of the host server's Context: a session on the server. The server's database is the JSON file
 * named on construction: this setting points the program at its server.
 */
public class Context {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private final Path databaseFile;
	private final Database database;
	private String application = "";
	private String role = "";

	public Context(String databaseFile) throws MatrixException {
		this.databaseFile = Path.of(databaseFile);
		try (Reader reader = Files.newBufferedReader(this.databaseFile, StandardCharsets.UTF_8)) {
			this.database = GSON.fromJson(reader, Database.class);
		} catch (IOException e) {
			throw new MatrixException("Cannot open database " + databaseFile + ": " + e.getMessage());
		}
	}

	/**
	 * The JVM's default locale for every session; the server's Context carries the session's own
	 * locale.
	 */
	public Locale getLocale() {
		return Locale.getDefault();
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	/** The database that this context is open on. */
	public Database getDatabase() {
		return database;
	}

	/** Writes the database back to its file after a change. */
	void save() throws MatrixException {
		try (Writer writer = Files.newBufferedWriter(databaseFile, StandardCharsets.UTF_8)) {
			GSON.toJson(database, writer);
		} catch (IOException e) {
			throw new MatrixException("Cannot write database " + databaseFile + ": " + e.getMessage());
		}
	}
}
