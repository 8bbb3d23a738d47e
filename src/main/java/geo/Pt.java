package geo;

import java.awt.Graphics;

// Pt : point du plan, en unites
public class Pt {
	public double x,y;
	Pt(double x,double y){this.x=x;this.y=y;}
	// image par l'homothetie de centre c et de rapport k
	public Pt homothetie(Pt c,double k){return new Pt(c.x+k*(x-c.x),c.y+k*(y-c.y));}
	// nom a cote du point
	public void traceNom(String nom,Repere R,Graphics g){g.drawString(nom,R.xEcran(x)+4,R.yEcran(y)-4);}
}
