package client;

/**
 * The component that TypedHolder.provide pairs with the application.
 */
public class Component {
}
