/**
 * Empty public class with no fields, methods or behavior of its own.
 */
public class EmptyStubOne {}
