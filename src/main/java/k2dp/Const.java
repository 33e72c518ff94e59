/*
 * Small shared helpers: a pi constant, rounding a float to a short, and a console dump of a
 * transform's matrix.
 */
package k2dp;

import javax.microedition.m3g.Transform;

public class Const {
	public static float PI=3.14159265f;
	/**
	 * Adds 0.5 and then truncates toward zero, so 2.5 gives 3 but -2.7 gives -2.
	 */
	public static short rounds(float a){
		return (short)(a+0.5f);
	}
	
	public static void printTx(Transform tx){
		float m[]= new float[16];
		tx.get(m);
		System.out.println(m[0]+"\t"+m[1]+"\t"+m[2]+"\t"+m[3]);
		System.out.println(m[4]+"\t"+m[5]+"\t"+m[6]+"\t"+m[7]);
		System.out.println(m[8]+"\t"+m[9]+"\t"+m[10]+"\t"+m[11]);
		System.out.println(m[12]+"\t"+m[13]+"\t"+m[14]+"\t"+m[15]+"\n");
	}
}
