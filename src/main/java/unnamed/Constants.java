/*
 * Holds a set of string constants, each made by passing a literal through StringDecoder.decode. As
 * interface fields they are implicitly public, static and final. Every decode therefore runs once,
 * when the interface is first initialized, and all code that references or implements Constants
 * shares the resulting values.
 */
package unnamed;

public interface Constants {

    /**
     * If decode throws on any of these fields, the failure surfaces as an initialization error of
     * the whole interface, not of that one field.
     */
    String valueA = StringDecoder.decode("");
    String valueB = StringDecoder.decode("");
    String valueC = StringDecoder.decode("");
    String valueD = StringDecoder.decode("");
    String valueE = StringDecoder.decode("");
    String valueF = StringDecoder.decode("");
    String valueG = StringDecoder.decode("");
    String valueH = StringDecoder.decode("");
    String valueI = StringDecoder.decode("");
    String valueJ = StringDecoder.decode("");
    String valueK = StringDecoder.decode("");
    String valueL = StringDecoder.decode("");
    String valueM = StringDecoder.decode("");
    String valueN = StringDecoder.decode("");
    String valueO = StringDecoder.decode("");
    String valueP = StringDecoder.decode("");
    String valueQ = StringDecoder.decode("");
    String valueR = StringDecoder.decode("");
    String valueS = StringDecoder.decode("");
    String valueT = StringDecoder.decode("");
    String valueU = StringDecoder.decode("");
    String valueV = StringDecoder.decode("");
    String valueW = StringDecoder.decode("");
    String valueX = StringDecoder.decode("");

}
