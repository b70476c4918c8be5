package wellario.project.exceptions;

// DbConnectionException -- simple and generic exception used to represent a 
// communication failure or exception between this machine and the server

public class DbConnectionException extends Exception {
    /**
     * Falls back to a fixed message when the caller has no detail to give.
     */
    public DbConnectionException() {
	super ( "Database connection exception" );
    }
    public DbConnectionException( String msg ) {
	super( msg );
    }
}
