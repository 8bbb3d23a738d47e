package geo;

import java.awt.Graphics;

// Segment : ligne entre deux points
public class Segment {
	Pt a,b;							// extremites
	public void MAJ(Pt a,Pt b){this.a=a;this.b=b;}
	// trace du segment, nom au milieu
	public void trace(String nom,Repere R,Graphics g){
	g.drawLine(R.xEcran(a.x),R.yEcran(a.y),R.xEcran(b.x),R.yEcran(b.y));
	new Pt((a.x+b.x)/2,(a.y+b.y)/2).traceNom(nom,R,g);}
}
