/*
 * Starts homo2 through its main, takes the showing frame's first content component as the panel,
 * and waits for homo2.R. Each test drives that panel on the event thread, by mouse events or text
 * plus an ok action, then checks the static points, the ratio fields and pixel colours in
 * homo2.img.
 */
import static org.junit.jupiter.api.Assertions.*;

import geo.PointLibre;
import geo.Pt;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// homo2 lance par son main, dans sa fenetre (Xvfb)
class homo2Test {
	JFrame fenetre;
	homo2 p;
	@BeforeEach
	void lancer() throws Exception {
	// Static fields outlive a test, so they are cleared for the wait below to see this launch.
	homo2.R=null; homo2.img=null;				// nouveau depart
	homo2.main(new String[0]);
	for (Frame f:Frame.getFrames()) if (f.isShowing()) fenetre=(JFrame)f;
	p=(homo2)fenetre.getContentPane().getComponent(0);
	attendre(()->homo2.R!=null);}
	@AfterEach
	void fermer(){fenetre.dispose();}
	// attente d'une condition sur l'EDT, 5 s au plus
	void attendre(BooleanSupplier c) throws Exception {
	boolean[] b={false};
	// The one-element array carries the result out of the lambda; a false result is retried after
	// 50 ms.
	for (int i=0;i<100 && !b[0];i++){EventQueue.invokeAndWait(()->b[0]=c.getAsBoolean()); if(!b[0]) Thread.sleep(50);}
	assertTrue(b[0]);}
	// pixels d'un point : origine au centre, 10 pixels par unite
	int px(Pt q){return p.getWidth()/2+(int)Math.round(10*q.x);}
	/**
	 * Screen y grows downward, so a point at y=2 lands 20 pixels above the centre.
	 */
	int py(Pt q){return p.getHeight()/2-(int)Math.round(10*q.y);}
	// couleur c dans le carre de cote 2r+1 autour de (px+dx,py+dy)
	boolean vu(Color c,Pt q,int dx,int dy,int r){
	// Exact RGB match; r=0 tests the single pixel.
	BufferedImage im=(BufferedImage)homo2.img;
	for (int i=-r;i<=r;i++) for (int j=-r;j<=r;j++)
		if (im.getRGB(px(q)+dx+i,py(q)+dy+j)==c.getRGB()) return true;
	return false;}
	Pt milieu(Pt a,Pt b){return a.homothetie(b,.5);}
	/**
	 * Exact comparison, so images must be recomputed with the same homothetie call.
	 */
	static boolean egal(Pt a,Pt b){return a.x==b.x && a.y==b.y;}
	// les images suivent les points libres
	boolean suivent(){
	// One image per homothety: A through O1, C1 through O2, B through O3, each with its own ratio
	// field.
	return egal(homo2.A1,homo2.A.homothetie(homo2.O1,p.rapport)) && egal(homo2.C2,homo2.C1.homothetie(homo2.O2,p.rapport1))
		&& egal(homo2.B3,homo2.B.homothetie(homo2.O3,p.rapport2));}
	void souris(int id,int x,int y) throws Exception {
	// dispatchEvent runs inside invokeAndWait, so the panel's listeners have run when this
	// returns.
	EventQueue.invokeAndWait(()->p.dispatchEvent(new MouseEvent(p,id,0,0,x,y,1,false,MouseEvent.BUTTON1)));}
	void ratios(String s) throws Exception {
	EventQueue.invokeAndWait(()->{p.tf.setText(s);
		p.ok.dispatchEvent(new ActionEvent(p.ok,ActionEvent.ACTION_PERFORMED,"Ok"));});}

	@Test
	void depart() throws Exception {
	assertTrue(suivent());
	// triangles, lignes des centres, cadre
	assertTrue(vu(Color.BLUE,milieu(homo2.A,homo2.B),0,0,1) && vu(Color.BLUE,milieu(homo2.A1,homo2.B1),0,0,1)
		&& vu(Color.BLUE,milieu(homo2.A2,homo2.B2),0,0,1) && vu(Color.GREEN,milieu(homo2.A3,homo2.B3),0,0,1));
	assertTrue(vu(Color.YELLOW,milieu(homo2.O1,homo2.A),0,0,1) && vu(Color.YELLOW,milieu(homo2.O2,homo2.A2),0,0,1)
		&& vu(Color.CYAN,milieu(homo2.O3,homo2.A3),0,0,1));
	BufferedImage im=(BufferedImage)homo2.img;
	assertEquals(Color.BLACK.getRGB(),im.getRGB(p.getWidth()-1,p.getHeight()/2));
	// points libres et noms
	for (Pt q:new Pt[]{homo2.A,homo2.B,homo2.C,homo2.O1,homo2.O2,homo2.O3})
		assertTrue(vu(Color.RED,q,0,0,0) && vu(Color.RED,q,8,-8,5));
	for (Pt q:new Pt[]{homo2.A1,homo2.B1,homo2.C1,homo2.A2,homo2.B2,homo2.C2,homo2.A3,homo2.B3,homo2.C3})
		assertTrue(vu(Color.BLUE,q,8,-8,5));}

	@Test
	void rapports() throws Exception {
	ratios("2 3 4");
	// Each ratio is written back as a double.
	assertEquals("2.0 3.0 4.0",p.tf.getText());
	attendre(()->p.rapport2==4 && egal(homo2.A1,homo2.A.homothetie(homo2.O1,2)) && suivent());
	ratios(" 5  6 ");								// h1 et h2
	assertEquals("5.0 6.0 4.0",p.tf.getText());
	ratios("7");									// h3 seul
	assertEquals("5.0 6.0 7.0",p.tf.getText());
	attendre(this::suivent);
	ratios("abc");									// pas un nombre
	assertEquals("5.0 6.0 7.0",p.tf.getText());}

	@Test
	void deplacement() throws Exception {
	PointLibre[] libres={homo2.A,homo2.B,homo2.C,homo2.O1,homo2.O2,homo2.O3};
	for (PointLibre q:libres){
		Pt[] avant=new Pt[6];
		// Ratio 0 about itself gives a new Pt at the same place.
		for (int i=0;i<6;i++) avant[i]=libres[i].homothetie(libres[i],0);	// copie
		int x=px(q),y=py(q);
		souris(MouseEvent.MOUSE_PRESSED,x,y);
		// (+20,+10) pixels is (+2,-1) units at 10 pixels per unit, screen y pointing down.
		souris(MouseEvent.MOUSE_DRAGGED,x+20,y+10);
		souris(MouseEvent.MOUSE_RELEASED,x+20,y+10);
		souris(MouseEvent.MOUSE_DRAGGED,x+40,y+40);		// relache : plus de deplacement
		for (int i=0;i<6;i++){
			// Only the pressed point moves; the other five keep their coordinates.
			int d=libres[i]==q?1:0;
			assertEquals(avant[i].x+2*d,libres[i].x,1e-9); assertEquals(avant[i].y-d,libres[i].y,1e-9);}
		attendre(this::suivent);}
	// appui loin de tout point
	double ax=homo2.A.x;
	// Press near the bottom-left corner, then drag past A: A's x must stay put.
	souris(MouseEvent.MOUSE_PRESSED,5,p.getHeight()-5);
	souris(MouseEvent.MOUSE_DRAGGED,px(homo2.A)+30,py(homo2.A));
	assertEquals(ax,homo2.A.x);}

	@Test
	void curseur() throws Exception {
	// (+2,-2) pixels is inside O2's 4-pixel zone; (+20,0) is outside it.
	souris(MouseEvent.MOUSE_MOVED,px(homo2.O2)+2,py(homo2.O2)-2);
	assertEquals(Cursor.HAND_CURSOR,p.getCursor().getType());
	souris(MouseEvent.MOUSE_MOVED,px(homo2.O2)+20,py(homo2.O2));
	assertEquals(Cursor.DEFAULT_CURSOR,p.getCursor().getType());}

	@Test
	void redimensionnement() throws Exception {
	EventQueue.invokeAndWait(()->fenetre.setSize(600,500));
	// Panel width, Repere width and image width must all catch up with the new size.
	attendre(()->p.getWidth()>500 && homo2.R.XMAX==p.getWidth() && homo2.img.getWidth(null)==p.getWidth());
	// A keeps its unit coordinates and is still found at the new centre-based pixels.
	assertEquals(-1.5,homo2.A.x);
	assertTrue(vu(Color.RED,homo2.A,0,0,0) && vu(Color.RED,homo2.O1,0,0,0));}
}
