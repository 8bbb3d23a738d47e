package geo;

import java.awt.Graphics;

// Repere : passage des unites aux pixels, y vers le haut
public class Repere {
	public int XMAX,YMAX;			// dimensions du dessin en pixels
	int x0,y0;						// pixel de l'origine
	double ex,ey;					// pixels par unite
	public Repere(int x0,int y0,int w,int h,double ex,double ey){MAJ(x0,y0,w,h,ex,ey);}
	// mise a jour apres un redimensionnement
	public void MAJ(int x0,int y0,int w,int h,double ex,double ey){
	this.x0=x0;this.y0=y0;XMAX=w;YMAX=h;this.ex=ex;this.ey=ey;}
	// unites -> pixels
	int xEcran(double x){return (int)Math.round(x0+ex*x);}
	int yEcran(double y){return (int)Math.round(y0-ey*y);}
	// pixels -> unites
	double xReel(int i){return (i-x0)/ex;}
	double yReel(int j){return (y0-j)/ey;}
	// cadre autour du dessin
	public void cadre(Graphics g){g.drawRect(0,0,XMAX-1,YMAX-1);}
}
