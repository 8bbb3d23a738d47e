package geo;

import java.awt.Graphics;

// PointLibre : point que la souris deplace
public class PointLibre extends Pt {
	public boolean deplace;			// vrai pendant un deplacement
	public PointLibre(double x,double y){super(x,y);}
	// vrai si le pixel (i,j) est sur le point, a 4 pixels pres
	public boolean zone(int i,int j,Repere R){return Math.abs(i-R.xEcran(x))<=4 && Math.abs(j-R.yEcran(y))<=4;}
	// deplacement vers le pixel (i,j) si le point est choisi
	public void bouge(int i,int j,Repere R){if(deplace){x=R.xReel(i);y=R.yReel(j);}}
	// marque et nom du point
	public void trace(String nom,Repere R,Graphics g){
	g.fillRect(R.xEcran(x)-2,R.yEcran(y)-2,5,5);traceNom(nom,R,g);}
}
