/*
 * Fills vertex with a 16 by 16 grid of points, stepping x and y by 0.125 from -1 up to 0.875, each
 * scaled by 32767 and passed through Const.rounds, with z copied from y; 16 * 16 * 3 = 768 shorts
 * fill the array exactly.
 */
package k2dp;

public class Plane {
    
    
    short vertex[] = new short[768];
    
    
    public Plane() {
        int i = 0;
        for(float x = -1.0f; x < 1.0f; x += 0.125) {
            for(float y = -1.0f; y < 1.0f; y += 0.125) {
                vertex[i] = Const.rounds( 32767.0f * x );
                vertex[i + 1] = Const.rounds( 32767.0f * y );
                vertex[i + 2] = Const.rounds( 32767.0f * y );
                i += 3;
                
            }
        }
        
        
        for(int a = 0; a < 16; a++) {
            for(int b = 0; b < 16; b++) {
                
                
            }
        }
        
        
        
    }
    
    
    
}
