// a picture on a form: an item with an image and no button
public class Canvas extends Item {
}
