// Stand-in for zxing's UPC/EAN reader base (com.google.zxing.oned.UPCEANReader, obfuscated o_2); its abstract members are package-private there.
package barcode.encoder;

public abstract class o_2 {
}
