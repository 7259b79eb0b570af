package base;

/**
 * Stand-in for the language runtime's lambda base under the query params classes.
 */
public abstract class QueryBase {
    public QueryBase(int arity) {
    }
}
