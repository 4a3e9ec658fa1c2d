/*
 * Plain mutable model with public fields, used as a JSON serialization target.
 */
package io.github.zendevex;

public class Order {
    public int id;
    public String item;
}
